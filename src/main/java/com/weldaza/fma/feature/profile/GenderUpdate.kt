/*
 * A profile-editor change that sets the gender to a pending option and copies every other field
 * unchanged.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState
import app.model.GenderOption

class GenderUpdate(private val value: GenderOption) : (ProfileEditorState) -> ProfileEditorState {
    override fun invoke(it: ProfileEditorState): ProfileEditorState {
        return it.copy(gender = FieldState.Pending(value))
    }
}
