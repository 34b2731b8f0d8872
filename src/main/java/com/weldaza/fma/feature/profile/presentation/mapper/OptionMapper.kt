/*
 * Builds the gender picker's view state. Each option's name is both its label and its only search
 * term, and the current value displays by that same name.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import app.model.GenderOption
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.profile.presentation.AutoCompleteFieldView
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfilePresenter

internal fun List<GenderOption>.toGenderSearchItems(): List<AutoCompleteAdapter.SearchItem<GenderOption>> =
    map { option -> AutoCompleteAdapter.SearchItem(option, option.name, listOf(option.name)) }

/**
 * Shown and editable only when enabled is true.
 */
internal fun FieldState<GenderOption?>.toGenderOptionField(
    enabled: Boolean,
    options: List<GenderOption>,
    errorMapper: (ProfilePresenter.ValidationErrorType) -> String,
) = AutoCompleteFieldView(
    visible = enabled,
    enabled = enabled,
    error = whenInvalid(errorMapper),
    entity = valueOrNull(),
    displayValue = valueOrNull()?.name,
    loading = false,
    items = options.toGenderSearchItems(),
    helperText = null
)
