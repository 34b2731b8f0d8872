package geofence

import android.content.Context
import com.weldaza.fma.geofence.GeofenceManager

/**
 * The gym check-in geofences of the current member. This build watches no location, so there are none to set up:
 * engaging drops the check-in notifications that were shown (e.g. to the member who just logged out).
 */
class CheckInGeofences(private val context: Context) : EngageGeoFence {
    override fun engage(onEngaged: () -> Unit) {
        // Only tagged check-in notifications are cleared, and onEngaged runs synchronously before
        // engage returns.
        GeofenceManager.clearAll(context)
        onEngaged()
    }
}
