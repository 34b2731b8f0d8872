// Stand-in for New Relic's Android agent (not served here): the trace handed to TraceFieldInterface. No monitoring.
package com.newrelic.agent.android.tracing;

/**
 * Empty in this stub, unlike New Relic's Trace, which carries the timing of a traced call.
 */
public class Trace {
}
