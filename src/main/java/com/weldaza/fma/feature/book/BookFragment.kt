/*
 * Shows the booking tabs and the list of classes from a BookViewModel, and opens a class's detail
 * when a row is tapped. The view model comes from the nested providers: BookViewModelProvider asks
 * fragmentViewModel for a BookViewModel, and FragmentScopeProvider makes this fragment its owner.
 * The lazy property keeps that one instance. Tab choices flow back into the view model's
 * selectedTab, which also decides which tab is marked whenever the tab list changes.
 */
package com.weldaza.fma.feature.book

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController
import app.model.SessionTiming
import app.model.ClassEntity
import app.model.Tab
import com.google.android.material.tabs.TabLayout
import com.weldaza.ohmsantihyogasingapore.R
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import viewmodel.fragmentViewModel

class BookFragment : Fragment(R.layout.fragment_book) {

    /**
     * Built on first use in onViewCreated; the cast holds because the provider is fixed to
     * BookViewModel::class.
     */
    private val viewModel by lazy {
        BookViewModelProvider(this, null, null, FragmentScopeProvider(this), null)() as BookViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabLayout = view.requireViewById<TabLayout>(R.id.book_tabs)
        viewModel.tabs.observe(viewLifecycleOwner) { tabs ->
            tabLayout.removeAllTabs()
            // A stored choice wins over the first tab. If it equals none of the new tabs, no tab
            // is marked selected here, and an empty list gives null.
            val chosen = viewModel.selectedTab.value ?: tabs.firstOrNull()
            tabs.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.title()).setTag(it), it == chosen) }
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = viewModel.selectedTab.setValue(tab.tag as Tab)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // A class opens its detail
        val list = view.requireViewById<ListView>(R.id.book_classes)
        viewModel.classes.observe(viewLifecycleOwner) { classes ->
            list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, classes.map { it.row() })
            // The listener is replaced on each emission together with the adapter, so position
            // indexes the same list the rows were built from.
            list.setOnItemClickListener { _, _, position, _ ->
                val cls = classes[position]
                // A class opened from this list is never an enrollment or a modal, and its site id
                // is converted to Long for the Bundle.
                findNavController().navigate(BookNavDirections.toClassDetail(cls.id, cls.location.siteId.toLong(), isEnrollment = false, isModal = false))
            }
        }
    }

    /** A class's name and start. */
    private fun ClassEntity.row(): String = listOfNotNull(
        name, (dateTime as? SessionTiming.DateTimeRangeTiming)?.startDateTime?.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT))
    ).joinToString(", ")

    /** A tab's own name, else the name of its kind. */
    private fun Tab.title(): String? = when (this) {
        is Tab.TabClasses -> name.orDefault(R.string.book_tab_classes)
        is Tab.TabAppointments -> name.orDefault(R.string.book_tab_appointments)
        is Tab.TabEnrollments -> name.orDefault(R.string.book_tab_enrollments)
        is Tab.TabSingleDayEnrollments -> name.orDefault(R.string.book_tab_single_day_enrollments)
        is Tab.TabLink -> name
    }

    /**
     * A null name and an empty name both fall back to the string resource.
     */
    private fun String?.orDefault(nameRes: Int): String = takeUnless { it.isNullOrEmpty() } ?: getString(nameRes)

    class FragmentScopeProvider(private val fragment: Fragment) : () -> ViewModelOwner {
        // The fragment serves as both the store owner and the saved-state owner, so the view model
        // is scoped to this fragment.
        override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
    }

    class BookViewModelProvider(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val state: (() -> Bundle)?,
        private val owner: () -> ViewModelOwner,
        private val parameters: (() -> ParametersHolder)?
    ) : () -> ViewModel {
        override fun invoke(): ViewModel =
            fragment.fragmentViewModel(qualifier, state, owner, BookViewModel::class, parameters)
    }
}
