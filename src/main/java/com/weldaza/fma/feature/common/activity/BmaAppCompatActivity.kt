/*
 * Abstract base activity that applies ThemeUtils.withLanguage to its base context and reports each
 * start and stop to New Relic's ApplicationStateMonitor. It keeps CurrentActivity pointing at the
 * most recently started instance and logs its class's simple name to ScreenTracker on start.
 */
package com.weldaza.fma.feature.common.activity

import activity.CurrentActivity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.weldaza.fma.util.ScreenTracker
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import theme.ThemeUtils

@Instrumented
abstract class BmaAppCompatActivity : AppCompatActivity(), TraceFieldInterface {

    override fun attachBaseContext(newBase: Context) {
        // The wrapping happens before super.attachBaseContext, so the activity is built on the
        // language-adjusted context.
        super.attachBaseContext(ThemeUtils.withLanguage(newBase))
    }

    override fun onStart() {
        ApplicationStateMonitor.getInstance().activityStarted()
        super.onStart()
        CurrentActivity.set(this)
        ScreenTracker.trackScreen(this.javaClass.simpleName)
    }

    override fun onStop() {
        ApplicationStateMonitor.getInstance().activityStopped()
        super.onStop()
        // A newer activity may have started already: only this one is cleared
        if (CurrentActivity.get() === this) CurrentActivity.set(null)
    }

    override fun _nr_setTrace(trace: Trace?) {
        // Intentionally empty; required by the New Relic trace interface.
    }
}
