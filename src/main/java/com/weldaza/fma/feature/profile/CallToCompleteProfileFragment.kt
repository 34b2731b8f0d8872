package com.weldaza.fma.feature.profile

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.weldaza.fma.feature.profile.presentation.PhoneNumberState
import com.weldaza.ohmsantihyogasingapore.R

/**
 * Asks the user to call the gym to complete their profile before the [Action] they started; tapping the gym's
 * number copies it ([PhoneNumberCopyListener]).
 */
class CallToCompleteProfileFragment : Fragment(R.layout.fragment_call_to_complete_profile) {

    /** What the user was doing when the profile was found incomplete. */
    enum class Action { BOOK, BUY }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = CallToCompleteProfileFragmentArgs.fromBundle(requireArguments())
        val phoneNumber = ViewCompat.requireViewById<TextView>(view, R.id.phone_number)
        phoneNumber.text = args.displayPhoneNumber
        if (args.rawPhoneNumber != null && args.displayPhoneNumber != null) {
            phoneNumber.setOnClickListener(PhoneNumberCopyListener(PhoneNumberState.PhoneNumberAvailable(args.rawPhoneNumber, args.displayPhoneNumber)))
        }
    }
}
