/*
 * Provides a SimilarityFilter variant whose matching step never looks at the typed constraint.
 */
package com.weldaza.fma.core.functional

import com.weldaza.fma.core.functional.SimilarityFilter.SimilarityResult
import com.weldaza.fma.core.functional.AutoCompleteAdapter.SearchItem

/**
 * Matcher that doesn't filter out any items.
 */
internal class AllValuesFilter<T : Any>(
    getOriginalValues: () -> List<SearchItem<T>>,
    onFilterResults: (List<SimilarityResult<T>>) -> Unit
) : SimilarityFilter<T>(getOriginalValues, onFilterResults) {
    /**
     * The result is whatever the inherited createResults builds, and it is the same for any
     * constraint, including an empty one.
     */
    override fun matchItems(constraint: CharSequence): List<SimilarityResult<T>> =
        createResults()
}
