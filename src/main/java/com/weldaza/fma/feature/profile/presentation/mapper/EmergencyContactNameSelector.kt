/*
 * Returns the emergency contact name field of a profile editor state, as one shared, stateless
 * function object.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState

internal object EmergencyContactNameSelector : Function1<ProfileEditorState, FieldState<String?>> {

    override fun invoke(state: ProfileEditorState): FieldState<String?> {
        return state.emergencyContactName
    }
}
