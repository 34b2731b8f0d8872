/*
 * Copies the displayed phone number to the system clipboard when a view is clicked, then confirms
 * with a short toast.
 */
package com.weldaza.fma.feature.profile

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.weldaza.fma.feature.profile.presentation.PhoneNumberState
import com.weldaza.ohmsantihyogasingapore.R

internal class PhoneNumberCopyListener internal constructor(
    private val presentation: PhoneNumberState
) : (View) -> Unit {

    override fun invoke(view: View) {
        copyPhoneNumber(view)
    }

    private fun copyPhoneNumber(view: View) {
        // The state must be PhoneNumberAvailable at click time, since the cast throws
        // ClassCastException for any other state. The clip is created with no label.
        ContextCompat.getSystemService(view.context, ClipboardManager::class.java)
            ?.setPrimaryClip(
                ClipData.newPlainText(
                    null,
                    (presentation as PhoneNumberState.PhoneNumberAvailable).displayPhoneNumber
                )
            )
        // The toast uses the clicked view's context, the same one used for the clipboard lookup.
        Toast.makeText(
            view.context,
            R.string.phone_number_copied_to_clipboard,
            Toast.LENGTH_SHORT
        )
            .show()
    }
}
