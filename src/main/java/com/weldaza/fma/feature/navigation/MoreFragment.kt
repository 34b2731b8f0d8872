package com.weldaza.fma.feature.navigation

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.weldaza.ohmsantihyogasingapore.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** The More tab: the tabs that the bar has no room for, each opening its screen as the bar does; Buy opens the shop. */
class MoreFragment : Fragment(R.layout.fragment_more) {

    private val viewModel: BottomNavigationViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.requireViewById<ListView>(R.id.more_tabs)
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission of the tabs replaces both the adapter and the click listener, so a
            // position always indexes the list now shown.
            viewModel.overflowTabs.filterNotNull().collect { tabs ->
                list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, tabs.map { getString(it.title) })
                // Opens the tab through the activity, as a tap on the bar does; this needs
                // BottomNavigationActivity as the host.
                list.setOnItemClickListener { _, _, position, _ ->
                    (requireActivity() as BottomNavigationActivity).showTab(tabs[position].ordinal)
                }
            }
        }
    }
}
