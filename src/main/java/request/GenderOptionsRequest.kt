package request

import java.util.Locale

/** Request for a site's gender options, named in [language]. */
data class GenderOptionsRequest(val language: String = Locale.getDefault().language)
