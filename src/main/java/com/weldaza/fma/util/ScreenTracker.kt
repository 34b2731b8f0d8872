package com.weldaza.fma.util

import logging.Logger

/**
 * Records which screen the member is on: each screen that comes to the front is logged by name.
 */
object ScreenTracker {
    @JvmStatic
    fun trackScreen(screenName: String) {
        Logger.info("Screen viewed: %s", screenName)
    }
}
