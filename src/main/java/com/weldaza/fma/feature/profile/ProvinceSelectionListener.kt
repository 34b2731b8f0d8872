/*
 * Handles a pick from the province dropdown. It looks up the picked option in the adapter, hands
 * its province to the edit-profile view model, then moves focus to the next field below.
 */
package com.weldaza.fma.feature.profile

import android.view.View
import android.widget.AutoCompleteTextView
import app.model.CountryDetails
import com.weldaza.fma.core.functional.AutoCompleteAdapter

class ProvinceSelectionListener(
    private val autoCompleteAdapter: AutoCompleteAdapter<CountryDetails>,
    private val fragment: EditProfileFragment
) : (AutoCompleteTextView, Int) -> Unit {

    override fun invoke(view: AutoCompleteTextView, position: Int) {
        onItemSelected(view, position)
    }

    private fun onItemSelected(autoCompleteTextView: AutoCompleteTextView, position: Int) {
        // If the adapter has no option at that position, or the option carries no item, the
        // province is null and selectProvince still receives it.
        val province = autoCompleteAdapter.getItem(position)?.item
        EditProfileFragment.viewModelOf(fragment).selectProvince(province)
        // If nothing focusable lies below, focusSearch gives null and focus stays where it is.
        autoCompleteTextView.focusSearch(View.FOCUS_DOWN)?.requestFocus()
    }
}
