/*
 * Narrows each ProfileState it receives to that state's province suggestions and passes the list
 * on to the wrapped collector.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.core.functional.AutoCompleteAdapter
import app.model.CountryDetails
import com.weldaza.fma.feature.profile.presentation.ProfileState
import kotlinx.coroutines.flow.FlowCollector

class ProvinceItemsCollector(private val collector: FlowCollector<List<AutoCompleteAdapter.SearchItem<CountryDetails>>>) :
    FlowCollector<ProfileState> {
    override suspend fun emit(value: ProfileState) {
        // A missing form, province view or item list gives an empty list, so the downstream
        // collector never receives null.
        collector.emit(value.profileFormView?.provinceView?.items ?: listOf())
    }
}
