/*
 * Builds the country auto-complete field. Each country becomes a search item that is shown through
 * toDisplayString and can be matched by its name or its code. A FieldState is then wrapped into
 * the view state together with the error, the selected value and the options.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.core.functional.AutoCompleteAdapter.SearchItem
import com.weldaza.fma.feature.authentication.presentation.mapper.toDisplayString
import com.weldaza.fma.feature.profile.presentation.AutoCompleteFieldView
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfilePresenter.ValidationErrorType
import app.model.CountryDetails

internal fun List<CountryDetails>.toOptionItems(): List<SearchItem<CountryDetails>> {
    return map { option ->
        SearchItem(
            item = option,
            displayString = option.toDisplayString(),
            matchingStrings = listOf(
                option.name,
                option.code,
            ),
        )
    }
}

internal fun FieldState<CountryDetails?>.toSelectableState(
    enabled: Boolean,
    options: List<CountryDetails>,
    notApplicableText: String,
    errorMapper: (ValidationErrorType) -> String,
): AutoCompleteFieldView<CountryDetails> {
    return AutoCompleteFieldView(
        visible = enabled,
        enabled = enabled && options.isNotEmpty(),
        error = whenInvalid(errorMapper),
        entity = valueOrNull(),
        displayValue = valueOrNull()?.toDisplayString(),
        loading = false,
        items = options.toOptionItems(),
        helperText = if (options.isEmpty()) notApplicableText else null,
    )
}
