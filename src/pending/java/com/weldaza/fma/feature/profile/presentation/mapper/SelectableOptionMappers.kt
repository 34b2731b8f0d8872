package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.core.functional.AutoCompleteAdapter.SearchItem
import com.weldaza.fma.feature.authentication.presentation.mapper.toValueString
import com.weldaza.fma.feature.profile.presentation.AutoCompleteFieldView
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.FieldValidation.ValidationErrorType
import app.model.CountryDetails

internal fun List<CountryDetails>.toOptionItems(): List<SearchItem<CountryDetails>> {
    return map { option ->
        SearchItem(
            item = option,
            displayText = option.toValueString(),
            stringsToSearch = listOf(
                option.name,
                option.code,
            ),
        )
    }
}

internal fun FieldState<CountryDetails>.toSelectableState(
    enabled: Boolean,
    options: List<CountryDetails>,
    notApplicableText: String,
    errorMapper: (ValidationErrorType) -> String,
): AutoCompleteFieldView<CountryDetails> {
    return AutoCompleteFieldView(
        showField = enabled,
        editable = enabled && options.isNotEmpty(),
        errorMessage = whenInvalid(errorMapper),
        selectedKey = valueOrNull(),
        selectedDisplayValue = valueOrNull()?.toValueString(),
        pending = false,
        options = options.toOptionItems(),
        disabledValueText = if (options.isEmpty()) notApplicableText else null,
    )
}
