/*
 * Either no phone number, or one that is kept both raw and formatted for display.
 */
package com.weldaza.fma.feature.profile.presentation

sealed class PhoneNumberState {

    object PhoneNumberUnavailable : PhoneNumberState()

    data class PhoneNumberAvailable(val rawPhoneNumber: String,  val displayPhoneNumber: String) : PhoneNumberState()

}
