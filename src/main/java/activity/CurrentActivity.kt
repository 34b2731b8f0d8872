package activity

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The activity that is on screen now (set on start, cleared on stop), held weakly.
 */
object CurrentActivity {
    private var current: WeakReference<Activity>? = null

    @JvmStatic
    fun set(activity: Activity?) {
        current = activity?.let { WeakReference(it) }
    }

    @JvmStatic
    fun get(): Activity? = current?.get()
}
