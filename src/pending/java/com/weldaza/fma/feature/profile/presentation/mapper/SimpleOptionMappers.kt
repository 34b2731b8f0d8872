package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.core.functional.AutoCompleteAdapter.SearchItem
import com.weldaza.fma.feature.profile.presentation.AutoCompleteFieldView
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.FieldValidation.ValidationErrorType
import app.model.ItemRecord

internal fun List<ItemRecord>.toOptionItems(): List<SearchItem<ItemRecord>> {
    return map { option ->
        SearchItem(
            item = option,
            displayText = option.name,
            stringsToSearch = listOf(option.name),
        )
    }
}

internal fun FieldState<ItemRecord>.toSelectableState(
    enabled: Boolean,
    options: List<ItemRecord>,
    errorMapper: (ValidationErrorType) -> String,
): AutoCompleteFieldView<ItemRecord> {
    return AutoCompleteFieldView(
        showField = enabled,
        editable = enabled,
        errorMessage = whenInvalid(errorMapper),
        selectedKey = valueOrNull(),
        selectedDisplayValue = valueOrNull()?.name,
        pending = false,
        options = options.toOptionItems(),
        disabledValueText = null,
    )
}
