// Stand-in for the entry of Pendo's SDK (Pendo's SDK is not served here): holds the session's visitor and
// account, and starts the SDK parts that this tree carries (its crash handler). Only what the tree calls.
package sdk.pendo.io

import android.content.Context
import sdk.pendo.io.crash.CrashHandler

object PendoSdk {
    @JvmStatic
    var visitorId: String? = null

    @JvmStatic
    var accountId: String? = null

    @JvmStatic
    var userAttributes: Map<String, Any>? = null

    @JvmStatic
    var accountAttributes: Map<String, Any>? = null

    lateinit var applicationContext: Context
        private set

    /** Starts the SDK: from now on an uncaught exception is saved as the crash log. */
    @JvmStatic
    fun setup(context: Context) {
        applicationContext = context.applicationContext
        CrashHandler()
    }
}
