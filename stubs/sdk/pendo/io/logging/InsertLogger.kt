// Stand-in for Pendo's SDK (not served here): the SDK's log, written to Android's log.
package sdk.pendo.io.logging

import android.util.Log

object InsertLogger {
    private const val TAG = "Pendo"

    @JvmStatic
    fun e(throwable: Throwable, message: String?, vararg details: Any?) {
        Log.e(TAG, listOf(message, *details).filterNotNull().joinToString(" "), throwable)
    }

    @JvmStatic
    fun d(throwable: Throwable, message: String?) {
        Log.d(TAG, message.orEmpty(), throwable)
    }
}
