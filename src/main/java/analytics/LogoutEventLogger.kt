package analytics

import logging.Logger

/**
 * Reports logout events to the app's analytics log, with their attributes.
 */
object LogoutEventLogger {
    fun log(attributes: Map<String, String>) {
        Logger.info("Logout event: %s", attributes)
    }
}
