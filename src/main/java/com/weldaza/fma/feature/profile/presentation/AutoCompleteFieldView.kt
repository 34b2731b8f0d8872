/*
 * Display state of one autocomplete form field: the chosen entity and its text, plus the current
 * search items, a loading flag and helper text.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.core.functional.AutoCompleteAdapter

data class AutoCompleteFieldView<T : Any>(
        override val visible: Boolean,
        override val enabled: Boolean,
        override val error: String?,
        val entity: T?,
        override val displayValue: String?,
        // Autocomplete specific data.
        val loading: Boolean,
        val items: List<AutoCompleteAdapter.SearchItem<T>>,
        val helperText: String?
) : ValidatedField<T?, String?>
