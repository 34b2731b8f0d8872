package com.weldaza.fma.feature.splash

import android.os.Bundle
import androidx.core.os.bundleOf
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.util.BottomNavigationCollector
import com.weldaza.fma.util.NavigationActivityHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The app's launcher: once the start is done it opens the bottom navigation for the gym the app is set to (handing on
 * the app's link that started it), or the gym choice when there is none (a first start) or it could not be loaded.
 */
class SplashActivity : BmaAppCompatActivity() {

    private val viewModel: SplashViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.location.observe(this) { outcome ->
            if (outcome is Outcome.Success && outcome.value != null) {
                NavigationActivityHelper.startBottomNavigationActivity(applicationContext, bundleOf(BottomNavigationCollector.DEEP_LINK to intent.data))
            } else {
                NavigationActivityHelper.launchInitLocation(applicationContext)
            }
            finish()
        }
    }
}
