package com.weldaza.fma.feature.profile.presentation.mapper

import app.model.GenderOption
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.profile.presentation.AutoCompleteFieldView
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ValidationResult

internal fun List<GenderOption>.toGenderSearchItems(): List<AutoCompleteAdapter.SearchItem<GenderOption>> =
    map { option -> AutoCompleteAdapter.SearchItem(option, option.name, listOf(option.name)) }

internal fun FieldState<GenderOption>.toGenderOptionField(
    enabled: Boolean,
    options: List<GenderOption>,
    errorMapper: (ValidationResult.Invalid) -> String,
) = AutoCompleteFieldView(
    visible = enabled,
    enabled = enabled,
    errorResId = whenInvalid(errorMapper),
    value = valueOrNull(),
    label = valueOrNull()?.name,
    canClear = false,
    options = options.toGenderSearchItems(),
    hint = null
)
