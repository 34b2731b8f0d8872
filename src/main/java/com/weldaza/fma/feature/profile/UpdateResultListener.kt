/*
 * Reacts to the outcome of a profile update: success closes the hosting activity with RESULT_OK,
 * and failure shows a long error toast.
 */
package com.weldaza.fma.feature.profile

import android.app.Activity
import android.widget.Toast
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.ohmsantihyogasingapore.R
import databinding.ProfileEditBinding

internal class UpdateResultListener internal constructor(
    private val fragment: EditProfileFragment,
    private val binding: ProfileEditBinding,
) : (Outcome<Unit>) -> Unit {

    override fun invoke(result: Outcome<Unit>) = handleResult(result)

    private fun handleResult(result: Outcome<Unit>) {
        // Outcomes other than Success and Failure are ignored.
        when (result) {
            is Outcome.Success -> fragment.activity?.run {
                setResult(Activity.RESULT_OK)
                finish()
            }

            is Outcome.Failure -> Toast.makeText(
                binding.root.context,
                R.string.profile_updatemyinfo_error_updating,
                Toast.LENGTH_LONG
            ).show()

            else -> Unit
        }
    }
}
