/*
 * Theme and locale helpers for a Context. They resolve theme attributes to a font resource or a
 * color value, tint drawables, and build a context whose configuration carries the saved language
 * preference. Attribute lookups pass true to resolveAttribute, so references are followed to the
 * final value.
 */
package theme

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.LocaleList
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.preference.PreferenceManager
import com.weldaza.ohmsantihyogasingapore.R
import localization.LocaleParser
import logging.Logger
import java.util.Locale

object ThemeUtils {

// Null when the font cannot be loaded.
val Context.lightFont: Typeface?
    get() = try {
        ResourcesCompat.getFont(this, resolveFontResource(R.attr.appFontFamilyLight))
    } catch (e: Exception) {
        null
    }

@FontRes
private fun Context.resolveFontResource(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    // If the attribute is absent, the TypedValue keeps its default resourceId of 0.
    return value.resourceId
}

@JvmStatic
fun tintDrawable(context: Context, @ColorInt color: Int, @DrawableRes drawableRes: Int): Drawable? =
    AppCompatResources.getDrawable(context, drawableRes)?.let {
        DrawableCompat.setTint(
            it,
            color
        )
        it
    }

@JvmStatic
fun withLanguage(context: Context): Context {
    val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    val languageCode =
        preferences.getString(context.getString(R.string.preference_key_language), "")
    Logger.info("Language selected: %s", languageCode)

    val config = Configuration()
    val locale = LocaleParser.parse(languageCode)

    // This also changes the process-wide default locale, so formatting everywhere follows it, not
    // just the returned context.
    Locale.setDefault(locale)

    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
            config.setLocales(LocaleList(locale))
        }
        else -> {
            config.locale = locale
        }
    }

    // Only the locale is set on the fresh Configuration, so the new context keeps the base
    // context's other settings. Callers must use the returned context for the language to apply.
    return context.createConfigurationContext(config)
}

@ColorInt
@JvmStatic
fun resolveColor(context: Context, @AttrRes attr: Int): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(attr, value, true)
    // The data field holds a packed ARGB value only when the attribute resolves to a color.
    return value.data
}
}
