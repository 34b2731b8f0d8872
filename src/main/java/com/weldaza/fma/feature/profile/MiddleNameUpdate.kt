/*
 * A profile-editor change that sets the middle name to a pending value and copies every other
 * field unchanged.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState

class MiddleNameUpdate(private val value: String) : (ProfileEditorState) -> ProfileEditorState {
    override fun invoke(it: ProfileEditorState): ProfileEditorState {
        return it.copy(middleName = FieldState.Pending(value))
    }
}
