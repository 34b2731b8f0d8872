/*
 * Lists the gyms that LocationPickerViewModel loads and passes the tapped gym's id back to it.
 * Once the view model reports a selected location, the activity starts the bottom navigation and
 * finishes itself.
 */
package com.weldaza.fma.views

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.feature.navigation.LocationPickerViewModel
import com.weldaza.fma.util.NavigationActivityHelper
import com.weldaza.ohmsantihyogasingapore.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The gym choice: lists the gym owner's gyms; the chosen one is set up and the bottom navigation opens. */
class InitLocationActivity : BmaAppCompatActivity() {

    private val viewModel: LocationPickerViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_init_location)
        val list = findViewById<ListView>(R.id.locations)!!
        // A failed load shows an empty list. The click listener uses this emission's gyms, so each
        // position matches the adapter.
        viewModel.locations.observe(this) { outcome ->
            val gyms = (outcome as? Outcome.Success)?.value.orEmpty()
            list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, gyms.map { it.locationName })
            list.setOnItemClickListener { _, _, position, _ -> viewModel.selectGymId(gyms[position].id) }
        }
        viewModel.selectedLocation.observe(this) {
            NavigationActivityHelper.startBottomNavigationActivity(applicationContext)
            // Finishing removes this screen from the back stack, so pressing back from the bottom
            // navigation does not return here.
            finish()
        }
    }
}
