/*
 * Builds a fresh country autocomplete adapter from stored settings on every call. Callers holding
 * it as a () -> AutoCompleteAdapter factory therefore get a new instance each time, with its own
 * item list.
 */
package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import app.model.Country
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.profile.presentation.mapper.toSearchItems
import org.apache.commons.text.similarity.SimilarityScore

class CountrySearchAdapterFactory(
    private val fragment: Fragment,
    private val resource: Int,
    private val textViewResourceId: Int,
    private val items: List<Country>,
    private val filterSimilarityMatcher: SimilarityScore<Double>,
    private val filterSimilarityThreshold: Double,
    private val afterValidationAutoFix: ((Country?) -> Unit)?
) : () -> AutoCompleteAdapter<Country> {
    override fun invoke(): AutoCompleteAdapter<Country> {
        val inflater = fragment.layoutInflater
        // The countries are converted to search items and copied into a mutable list. A null
        // afterValidationAutoFix becomes a no-op callback.
        return AutoCompleteAdapter(
            inflater,
            resource,
            textViewResourceId,
            items.toSearchItems().toMutableList(),
            filterSimilarityMatcher,
            filterSimilarityThreshold,
            afterValidationAutoFix ?: {}
        )
    }
}
