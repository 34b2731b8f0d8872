// Stand-in for the entry of Pendo's SDK (Pendo's SDK is not served here): holds the session's visitor and
// account, and starts the SDK parts that this tree carries: its crash handler, its network client on the app's
// back-end setting, the upload of the crash log saved by the last run, and the device session whose setup
// SetupManager dispatches. Only what the tree calls.
package sdk.pendo.io

import android.content.Context
import config.ConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import sdk.pendo.io.crash.CrashEvent
import sdk.pendo.io.crash.CrashHandler
import sdk.pendo.io.network.ApiClient
import sdk.pendo.io.network.SetupManager
import sdk.pendo.io.logging.InsertLogger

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

    /**
     * Starts the SDK: from now on an uncaught exception is saved as the crash log. In the background it starts the
     * device's session with the server, uploads the last run's crash log and hands the fetched setup to [SetupManager].
     */
    @JvmStatic
    fun setup(context: Context): Job {
        applicationContext = context.applicationContext
        CrashHandler()
        ApiClient.init(GlobalContext.get().get<ConfigProvider>().backendUrl)
        return CoroutineScope(Dispatchers.IO).launch {
            try {
                ApiClient.getInstance().startSession(applicationContext.packageName)
                CrashEvent.handleCachedCrashReport(applicationContext).join()
                SetupManager.getInstance().initialize(ApiClient.getInstance().getSetup())
                SetupManager.getInstance().setSetupReady(true)
            } catch (e: Exception) {
                InsertLogger.e(e, "The Pendo session did not start")
            }
        }
    }
}
