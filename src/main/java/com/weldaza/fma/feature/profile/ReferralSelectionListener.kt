/*
 * Handles a pick from the referral dropdown. It looks up the picked option in the adapter, hands
 * its record to the edit-profile view model, then moves focus to the next field below.
 */
package com.weldaza.fma.feature.profile

import android.view.View
import android.widget.AutoCompleteTextView
import app.model.ItemRecord
import com.weldaza.fma.core.functional.AutoCompleteAdapter

class ReferralSelectionListener(
    private val autoCompleteAdapter: AutoCompleteAdapter<ItemRecord>,
    private val fragment: EditProfileFragment
) : (AutoCompleteTextView, Int) -> Unit {

    override fun invoke(view: AutoCompleteTextView, position: Int) {
        onItemSelected(view, position)
    }

    private fun onItemSelected(autoCompleteTextView: AutoCompleteTextView, position: Int) {
        // If the adapter has no option at that position, or the option carries no item, the
        // referral is null and selectReferral still receives it.
        val referral = autoCompleteAdapter.getItem(position)?.item
        EditProfileFragment.viewModelOf(fragment).selectReferral(referral)
        // If nothing focusable lies below, focusSearch gives null and focus stays where it is.
        autoCompleteTextView.focusSearch(View.FOCUS_DOWN)?.requestFocus()
    }
}
