/*
 * Presents a flow of profile states as a flow of province suggestion lists, one list per state, by
 * collecting the source through ProvinceItemsCollector.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.core.functional.AutoCompleteAdapter
import app.model.CountryDetails
import com.weldaza.fma.feature.profile.presentation.ProfileState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProvinceItemsFlow(private val source: Flow<ProfileState>) :
    Flow<List<AutoCompleteAdapter.SearchItem<CountryDetails>>> {
    override suspend fun collect(collector: FlowCollector<List<AutoCompleteAdapter.SearchItem<CountryDetails>>>) {
        // Each call to collect starts a fresh collection of the source, and nothing is shared
        // between collectors.
        source.collect(ProvinceItemsCollector(collector))
    }
}
