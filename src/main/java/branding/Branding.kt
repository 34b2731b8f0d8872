package branding

import android.content.Context
import android.util.TypedValue
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

/** Colours the custom tab's toolbar with the theme's primary colour of [context]. */
fun CustomTabsIntent.Builder.branded(context: Context): CustomTabsIntent.Builder {
    val color = TypedValue().also { context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, it, true) }.data
    return setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(color).build())
}
