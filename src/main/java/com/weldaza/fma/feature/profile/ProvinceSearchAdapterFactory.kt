/*
 * On each call, builds a new autocomplete adapter over the province options. It uses the
 * fragment's inflater, the given layouts, the similarity matcher and threshold that filter typed
 * text, and the auto-fix callback.
 */
package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import app.model.CountryDetails
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.profile.presentation.mapper.toOptionItems
import org.apache.commons.text.similarity.SimilarityScore

class ProvinceSearchAdapterFactory(
    private val fragment: Fragment,
    private val resource: Int,
    private val textViewResourceId: Int,
    private val items: List<CountryDetails>,
    private val filterSimilarityMatcher: SimilarityScore<Double>,
    private val filterSimilarityThreshold: Double,
    private val afterValidationAutoFix: ((CountryDetails?) -> Unit)?
) : () -> AutoCompleteAdapter<CountryDetails> {
    override fun invoke(): AutoCompleteAdapter<CountryDetails> {
        // The inflater is read from the fragment when invoke runs, not when the factory is built.
        val inflater = fragment.layoutInflater
        // Each adapter gets its own mutable copy of the options, and a null auto-fix callback
        // becomes an empty lambda.
        return AutoCompleteAdapter(
            inflater,
            resource,
            textViewResourceId,
            items.toOptionItems().toMutableList(),
            filterSimilarityMatcher,
            filterSimilarityThreshold,
            afterValidationAutoFix ?: {}
        )
    }
}
