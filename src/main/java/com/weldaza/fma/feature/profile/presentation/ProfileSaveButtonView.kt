/*
 * Visibility and enabled state of the profile form's save button.
 */
package com.weldaza.fma.feature.profile.presentation

data class ProfileSaveButtonView(val visible: Boolean, val enabled: Boolean)
