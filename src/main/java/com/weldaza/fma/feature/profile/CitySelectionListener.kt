package com.weldaza.fma.feature.profile

import android.view.View
import android.widget.AutoCompleteTextView
import app.model.CountryDetails
import com.weldaza.fma.core.functional.AutoCompleteAdapter

class CitySelectionListener(
    private val autoCompleteAdapter: AutoCompleteAdapter<CountryDetails>,
    private val fragment: EditProfileFragment
) : (AutoCompleteTextView, Int) -> Unit {

    override fun invoke(view: AutoCompleteTextView, position: Int) {
        onItemSelected(view, position)
    }

    private fun onItemSelected(autoCompleteTextView: AutoCompleteTextView, position: Int) {
        val currentCountry = autoCompleteAdapter.getItem(position)?.item
        EditProfileFragment.viewModelOf(fragment).selectCity(currentCountry)
        autoCompleteTextView.focusSearch(View.FOCUS_DOWN)?.requestFocus()
    }
}
