/*
 * Returns the email opt-in field of a profile editor state, as one shared, stateless function
 * object.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState

internal object EmailOptInSelector : Function1<ProfileEditorState, FieldState<Boolean?>> {

    override fun invoke(state: ProfileEditorState): FieldState<Boolean?> {
        return state.emailOptIn
    }
}
