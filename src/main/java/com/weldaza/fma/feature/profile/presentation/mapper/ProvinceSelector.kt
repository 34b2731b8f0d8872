/*
 * Returns the editor state's state field, which holds CountryDetails rather than text, as one
 * shared, stateless function object.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState
import app.model.CountryDetails

internal object ProvinceSelector : Function1<ProfileEditorState, FieldState<CountryDetails?>> {

    override fun invoke(state: ProfileEditorState): FieldState<CountryDetails?> {
        return state.state
    }
}
