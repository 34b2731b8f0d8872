/*
 * Builds and starts the app's activity intents. The entry points clear the task for the location
 * and bottom-navigation screens. startBottomNavigationActivity resolves the global-settings use
 * case through Koin and collects its flow on a background coroutine. BottomNavigationCollector
 * then launches the screen for each outcome, so the activity starts after the settings load or
 * fail.
 */
package com.weldaza.fma.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.weldaza.fma.core.functional.composeWithResult
import com.weldaza.fma.feature.buy.BuyActivity
import com.weldaza.fma.feature.location.domain.interactor.GetWapGlobalSettings
import com.weldaza.fma.feature.splash.SplashActivity
import com.weldaza.fma.views.BrowserActivity
import com.weldaza.fma.views.InitLocationActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

object NavigationActivityHelper {
    @JvmStatic
    fun startSplashActivity(context: Context) = launchActivity(context, SplashActivity::class.java)

    /**
     * Reading value here makes Koin resolve the use case only when the coroutine runs it.
     */
    private fun Lazy<GetWapGlobalSettings>.unwrapLazy() = this.value

    fun launchInitLocation(context: Context) {
        Intent().apply {
            setClass(context, InitLocationActivity::class.java)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_CLEAR_TASK
        }.also {
            context.startActivity(it)
        }
    }

    @JvmStatic
    fun createBuyIntent(context: Context?, extras: Bundle?) =
            Intent(context, BuyActivity::class.java).apply {
                // A null extras bundle throws here.
                putExtras(extras!!)
            }

    @JvmStatic
    fun createBrowserIntent(context: Context?, url: String?) =
            Intent().apply {
                // A null context throws here; a null url is stored as a null extra.
                setClass(context!!, BrowserActivity::class.java)
                putExtra("BrowserActivity.EXTRA_URL", url)
            }

    /**
     * Loads the global settings in the background, then opens the bottom navigation
     * with the home screen enabled unless the settings hide it.
     */
    @JvmStatic
    @JvmOverloads
    fun startBottomNavigationActivity(context: Context, extras: Bundle = Bundle()) {
        // Only a lazy handle is taken here; it is resolved inside the coroutine.
        val lazyGetWapGlobalSettings: Lazy<GetWapGlobalSettings> = inject(GetWapGlobalSettings::class.java)
        // GlobalScope is bound to no lifecycle, so the collection goes on after the caller is
        // gone.
        GlobalScope.launch {
            // Every outcome the flow emits, whether success or failure, starts the activity once.
            lazyGetWapGlobalSettings.unwrapLazy().flowFactory().composeWithResult()
                    .collect(BottomNavigationCollector(extras, context))
        }
    }

    fun launchActivity(context: Context, activity: Class<*>?) = context.startActivity(Intent().apply {
        // A null class throws here; no flags are set on this intent.
        setClass(context, activity!!)
    })
}
