// Stand-in for New Relic's Android agent (not served here): the interface its build plugin gives instrumented
// classes. The plugin writes _nr_setTrace into each of them; here the default method does that. No monitoring.
package com.newrelic.agent.android.api.v2;

import com.newrelic.agent.android.tracing.Trace;

public interface TraceFieldInterface {
    /**
     * Ignores the trace here, unlike the method New Relic's plugin writes, which stores it on the
     * instance.
     */
    default void _nr_setTrace(Trace trace) {
    }
}
