/*
 * Builds Custom Tabs intents with branding taken from a Context wrapped in the given theme, then
 * lets callers adjust the builder before it is built.
 */
package com.weldaza.fma.core.functional

import android.content.Context
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.browser.customtabs.CustomTabsIntent
import branding.branded
import com.weldaza.ohmsantihyogasingapore.R

/**
 * Centralized Custom Tabs builder that applies branding based on an internal themed Context.
 */
class BrandedTabsIntentBuilder(
    appContext: Context,
    @StyleRes themeRes: Int = R.style.Theme_Bma
) {

    /**
     * Created once per builder instance and reused by every buildIntent call.
     */
    private val themedContext = ContextThemeWrapper(appContext, themeRes)

    fun buildIntent(
        builder: CustomTabsIntent.Builder.() -> Unit = {}
    ): CustomTabsIntent =
        with(CustomTabsIntent.Builder().branded(themedContext)) {
            // Caller tweaks run on the same builder after branded has been applied.
            builder()
            build()
        }
}
