package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import app.model.Country
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import similarity.SimilarityMatcher

class CountrySearchAdapterFactory(
    private val fragment: Fragment,
    private val resource: Int,
    private val textViewResourceId: Int,
    private val items: List<Country>,
    private val filterSimilarityMatcher: SimilarityMatcher,
    private val filterSimilarityThreshold: Double,
    private val afterValidationAutoFix: ((Country) -> Unit)?
) : () -> AutoCompleteAdapter<Country> {
    override fun invoke(): AutoCompleteAdapter<Country> {
        val inflater = fragment.layoutInflater
        return AutoCompleteAdapter(
            inflater,
            resource,
            textViewResourceId,
            items,
            filterSimilarityMatcher,
            filterSimilarityThreshold,
            afterValidationAutoFix
        )
    }
}
