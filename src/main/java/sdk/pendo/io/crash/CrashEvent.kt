/*
 * Moves crash-log work onto background IO coroutines: saving writes text to CrashLog.txt, and
 * handling uploads that file's path through ApiClient; each call returns its Job.
 */
package sdk.pendo.io.crash

import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sdk.pendo.io.network.ApiClient
import sdk.pendo.io.utils.FileUtils

object CrashEvent : CoroutineScope {
    private val job = Job()
    override val coroutineContext: CoroutineContext = job + Dispatchers.IO

    @JvmStatic
    fun getCrashLogPath(context: Context): String {
        return FileUtils.getFilePath(context, "CrashLog.txt")
    }

    @JvmStatic
    fun saveCrashReport(context: Context, data: String): Job {
        return launch {
            FileUtils.writeToFile(context, data, "CrashLog.txt")
        }
    }

    @JvmStatic
    fun handleCachedCrashReport(context: Context): Job {
        // Runs apart from saveCrashReport; join the save's Job first if the upload must see the
        // latest write.
        return launch {
            val path = getCrashLogPath(context)
            ApiClient.getInstance().uploadCrashLog(path)
        }
    }

}
