// Stand-in for New Relic's Android agent (not served here): activities report their start and stop to it.
// It keeps no state and sends nothing: no monitoring service is rebuilt.
package com.newrelic.agent.android.background;

public class ApplicationStateMonitor {
    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted() {
    }

    public void activityStopped() {
    }
}
