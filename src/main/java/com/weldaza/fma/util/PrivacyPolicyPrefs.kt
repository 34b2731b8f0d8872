/*
 * Stores the disclaimer dismissal as a timestamp in the "FMAPref" preferences, with 0 meaning not
 * dismissed.
 */
package com.weldaza.fma.util

import android.content.Context
import java.util.Date

/**
 * Tracks whether a Privacy Policy disclaimer has been dismissed by the user.
 */
object PrivacyPolicyPrefs {
    private fun getPrefs(context: Context) =
            context.getSharedPreferences("FMAPref", Context.MODE_PRIVATE)

    @JvmStatic
    fun getDismissalTime(context: Context) =
            getPrefs(context).getLong("privacy_policy_dismissal_time", 0)

    /**
     * A stored time of 0, or no stored time, counts as not dismissed.
     */
    @JvmStatic
    fun isDismissed(context: Context) = getDismissalTime(context) != 0L

    /**
     * Passing false stores 0, which clears the dismissal; apply saves in the background.
     */
    @JvmStatic
    fun setDismissed(context: Context, value: Boolean = true) =
            getPrefs(context).edit().putLong(
                    "privacy_policy_dismissal_time", if (value) Date().time else 0
            ).apply()
}
