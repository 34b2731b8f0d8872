/*
 * Returns the country field of the editor state as a function object; unlike the text-field
 * selectors, its value is a Country.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfileEditorState
import app.model.Country

internal object CountrySelector : Function1<ProfileEditorState, FieldState<Country?>> {

    override fun invoke(state: ProfileEditorState): FieldState<Country?> {
        return state.country
    }
}
