package analytics

/** The app's analytics event tracker. */
interface AnalyticsTracker

/** Logs the app's analytics events. */
interface AnalyticsLogger

/** The analytics session of the app's run. */
interface AnalyticsSession
