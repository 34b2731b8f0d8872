/*
 * One-off profile events; only AddPaymentRequiresFields carries data, the profile creation
 * eligibility.
 */
package com.weldaza.fma.feature.profile.presentation

import account.ProfileCreationEligibility

sealed class ProfileAction {
    object Submitted : ProfileAction()
    object Dismissed : ProfileAction()
    data class AddPaymentRequiresFields(val canCreateProfile: ProfileCreationEligibility) : ProfileAction()
}
