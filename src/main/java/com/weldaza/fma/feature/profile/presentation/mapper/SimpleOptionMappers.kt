/*
 * Builds the auto-complete field for ItemRecord options. The record's name is both the label and
 * the only search key, and the FieldState supplies the error and the selected value.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.core.functional.AutoCompleteAdapter.SearchItem
import com.weldaza.fma.feature.profile.presentation.AutoCompleteFieldView
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfilePresenter.ValidationErrorType
import app.model.ItemRecord

internal fun List<ItemRecord>.toOptionItems(): List<SearchItem<ItemRecord>> {
    return map { option ->
        SearchItem(
            item = option,
            displayString = option.name,
            matchingStrings = listOf(option.name),
        )
    }
}

internal fun FieldState<ItemRecord?>.toSelectableState(
    enabled: Boolean,
    options: List<ItemRecord>,
    errorMapper: (ValidationErrorType) -> String,
): AutoCompleteFieldView<ItemRecord> {
    // Loading is fixed at false, so this mapper never shows a progress state.
    return AutoCompleteFieldView(
        visible = enabled,
        enabled = enabled,
        error = whenInvalid(errorMapper),
        entity = valueOrNull(),
        displayValue = valueOrNull()?.name,
        loading = false,
        items = options.toOptionItems(),
        helperText = null,
    )
}
