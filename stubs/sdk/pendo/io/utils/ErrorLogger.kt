// Stand-in for Pendo's SDK (not served here): logs an error and saves it as the crash log, which the SDK
// uploads on its next start. It waits for the file to be written: after a crash the process ends.
package sdk.pendo.io.utils

import kotlinx.coroutines.runBlocking
import sdk.pendo.io.PendoSdk
import sdk.pendo.io.crash.CrashEvent
import sdk.pendo.io.logging.InsertLogger

object ErrorLogger {
    @JvmStatic
    fun logException(throwable: Throwable, message: String?, tag: String) {
        InsertLogger.e(throwable, message, tag)
        val report = "$tag: ${message ?: throwable.message}\n${throwable.stackTraceToString()}"
        runBlocking { CrashEvent.saveCrashReport(PendoSdk.applicationContext, report).join() }
    }
}
