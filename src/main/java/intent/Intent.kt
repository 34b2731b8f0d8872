/*
 * Returns an intent only when some activity can handle it, and null otherwise.
 */
package intent

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * A null receiver stays null. Otherwise this queries activities with MATCH_DEFAULT_ONLY and
 * returns the same intent when at least one matches.
 */
fun Intent?.filterResolvableIntent(context: Context): Intent? {
    return this?.let {
        val resolvedActivities = context.packageManager.queryIntentActivities(it, PackageManager.MATCH_DEFAULT_ONLY)
        return if (resolvedActivities.isNotEmpty()) {
            this
        } else {
            null
        }
    }
}

/**
 * A null URI yields null without any query; otherwise an intent is built from the action and URI,
 * then filtered.
 */
fun Uri?.buildResolvableIntent(context: Context, action: String): Intent? {
    return this?.let { Intent(action, it) }.filterResolvableIntent(context)
}
