/*
 * Assembles a User-Agent string from the app version, a fixed build label, the Android release,
 * the system locale and a device name. The locale is read once, when the companion object
 * initializes, so later locale changes are not picked up.
 */
package network

import android.content.res.Resources
import android.os.Build
import java.util.Locale
import version.VersionProvider

class DeviceLocale {

    companion object {
        private val locale: String = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales.get(0).toString()
        } else {
            Resources.getSystem().configuration.locale.toString()
        }

        private fun getDeviceName(): String {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL

            // The check is case-sensitive. A model that already contains the manufacturer text is
            // used alone, so the name does not repeat it.
            return if (model.contains(manufacturer)) {
                model
            } else  {
                "$manufacturer $model"
            }
        }

        fun buildUserAgent(): String {
            // Locale.US keeps the build number in ASCII digits whatever the device locale, giving
            // "5.3.3 Build 530300".
            val engageApp = String.format(Locale.US, "%1\$s Build %2\$d", "5.3.3", 530300)
            val os = Build.VERSION.RELEASE
            val deviceLocale = locale
            val deviceName = getDeviceName()

            return "${VersionProvider.getVersion()}/$engageApp (Linux; Android $os; $deviceLocale; $deviceName) Mobile Engage"
        }
    }
}
