package localization

import java.util.Locale

/**
 * Turns a saved language code ("es", "pt-BR", "pt_BR") into a [Locale]; no code means the default locale.
 */
object LocaleParser {
    fun parse(languageCode: String?): Locale =
        if (languageCode.isNullOrBlank()) Locale.getDefault()
        else Locale.forLanguageTag(languageCode.replace('_', '-'))
}
