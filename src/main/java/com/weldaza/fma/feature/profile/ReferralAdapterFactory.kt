/*
 * On each call, builds a new autocomplete adapter over the referral options, using the fragment's
 * inflater and the given layouts.
 */
package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import app.model.ItemRecord
import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.profile.presentation.mapper.toOptionItems

class ReferralAdapterFactory(
    private val fragment: Fragment,
    private val resource: Int,
    private val textViewResourceId: Int,
    private val items: List<ItemRecord>
) : () -> AutoCompleteAdapter<ItemRecord> {
    override fun invoke(): AutoCompleteAdapter<ItemRecord> {
        val inflater = fragment.layoutInflater
        // Passes no similarity matcher and a zero threshold, and omits the auto-fix argument so
        // the adapter's default applies.
        return AutoCompleteAdapter(
            inflater,
            resource,
            textViewResourceId,
            items.toOptionItems().toMutableList(),
            null,
            0.0
        )
    }
}
