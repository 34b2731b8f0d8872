/*
 * Handles a pick in the gender dropdown: it reads the option at the picked position from the
 * adapter, hands it to the edit-profile ViewModel, then moves focus to the next field below.
 */
package com.weldaza.fma.feature.profile

import android.view.View
import android.widget.AutoCompleteTextView
import app.model.GenderOption
import com.weldaza.fma.core.functional.AutoCompleteAdapter

class GenderSelectionListener(
    private val autoCompleteAdapter: AutoCompleteAdapter<GenderOption>,
    private val fragment: EditProfileFragment
) : (AutoCompleteTextView, Int) -> Unit {

    override fun invoke(view: AutoCompleteTextView, position: Int) {
        onItemSelected(view, position)
    }

    private fun onItemSelected(autoCompleteTextView: AutoCompleteTextView, position: Int) {
        // Null when the adapter has no item at that position; selectGender then ignores it.
        val gender = autoCompleteAdapter.getItem(position)?.item
        EditProfileFragment.viewModelOf(fragment).selectGender(gender)
        // focusSearch returns null when nothing lies below, and then focus stays where it is.
        autoCompleteTextView.focusSearch(View.FOCUS_DOWN)?.requestFocus()
    }
}
