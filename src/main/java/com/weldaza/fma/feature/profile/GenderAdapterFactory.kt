/*
 * Builds a new autocomplete adapter for the gender options on each call, inflating rows with the
 * fragment's layout inflater and the given row layout and text view ids. Each time, the options
 * are turned into search items and placed in a new mutable list for that adapter.
 */
package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import app.model.GenderOption
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.profile.presentation.mapper.toGenderSearchItems

class GenderAdapterFactory(
    private val fragment: Fragment,
    private val resource: Int,
    private val textViewResourceId: Int,
    private val items: List<GenderOption>
) : () -> AutoCompleteAdapter<GenderOption> {
    override fun invoke(): AutoCompleteAdapter<GenderOption> {
        val inflater = fragment.layoutInflater
        return AutoCompleteAdapter(
            inflater,
            resource,
            textViewResourceId,
            items.toGenderSearchItems().toMutableList(),
            null,
            0.0
        )
    }
}
