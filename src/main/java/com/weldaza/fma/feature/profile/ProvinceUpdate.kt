/*
 * An editor-state change that sets the state field to Pending with the given province and copies
 * every other field unchanged.
 */
package com.weldaza.fma.feature.profile

import app.model.CountryDetails
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState

class ProvinceUpdate(private val value: CountryDetails) : (ProfileEditorState) -> ProfileEditorState {
    override fun invoke(it: ProfileEditorState): ProfileEditorState {
        return it.copy(state = FieldState.Pending(value))
    }
}
