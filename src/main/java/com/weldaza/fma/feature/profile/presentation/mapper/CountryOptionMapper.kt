/*
 * Turns a list of countries into autocomplete search entries and builds the country picker's view
 * state from a field's validation state. toCountryAutoCompleteField calls toSearchItems on every
 * call, so the entries and their locale lookup are rebuilt each time a view state is produced. The
 * current value is labelled with the same CountryNameMapper text as the entries.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import app.model.Country
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.authentication.presentation.mapper.CountryNameMapper
import com.weldaza.fma.feature.profile.presentation.AutoCompleteFieldView
import com.weldaza.fma.feature.profile.presentation.FieldState
import com.weldaza.fma.feature.profile.presentation.ProfilePresenter
import java.util.Locale

internal fun List<Country>.toSearchItems(
    locales: Array<Locale> = Locale.getAvailableLocales(),
): List<AutoCompleteAdapter.SearchItem<Country>> = map { country ->
    val label = CountryNameMapper.toDisplayString(country)
    // Any matching locale gives the same extra terms, because the ISO3 code and the display
    // country depend only on the country. For example, code DE adds DEU and the name in the
    // device's display language.
    val searchSuffixes = buildList {
        add(country.code)
        add(country.name)
        // Also match the ISO3 code and the localized name of the country
        locales.firstOrNull { it.country == country.code }?.let { locale ->
            add(locale.isO3Country)
            add(locale.displayCountry)
        }
    }
    AutoCompleteAdapter.SearchItem(country, label, searchSuffixes)
}

internal fun FieldState<Country?>.toCountryAutoCompleteField(
    enabled: Boolean,
    options: List<Country>,
    errorMapper: (ProfilePresenter.ValidationErrorType) -> String,
) = AutoCompleteFieldView(
    visible = enabled,
    enabled = enabled,
    error = whenInvalid(errorMapper),
    entity = valueOrNull(),
    displayValue = valueOrNull()?.let(CountryNameMapper::toDisplayString),
    loading = false,
    items = options.toSearchItems(),
    helperText = null
)
