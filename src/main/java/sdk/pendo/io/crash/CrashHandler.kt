/*
 * Logs each uncaught exception as a possible crash, then passes it to the default handler that was
 * in place when this object was built.
 */
package sdk.pendo.io.crash

import sdk.pendo.io.utils.ErrorLogger

class CrashHandler {

    private val defaultHandler: Thread.UncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()

    private val crashHandler = Thread.UncaughtExceptionHandler { thread, e ->
        ErrorLogger.logException(e, null, "PossibleCrash")
        defaultHandler.uncaughtException(thread, e)
    }

    init {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    }

    companion object
}
