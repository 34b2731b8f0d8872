// Stand-in for Pendo's SDK (not served here): the SDK's files, kept in the app's files folder.
package sdk.pendo.io.utils

import android.content.Context
import java.io.File

object FileUtils {
    @JvmStatic
    fun getFilePath(context: Context, fileName: String): String = File(context.filesDir, fileName).path

    @JvmStatic
    fun writeToFile(context: Context, data: String, fileName: String) {
        File(getFilePath(context, fileName)).writeText(data)
    }
}
