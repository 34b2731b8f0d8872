package com.weldaza.fma.feature.book

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.model.Tab
import com.google.android.material.tabs.TabLayout
import com.weldaza.ohmsantihyogasingapore.R

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import viewmodel.fragmentViewModel

class BookFragment : Fragment(R.layout.fragment_book) {

    private val viewModel by lazy {
        BookViewModelProvider(this, null, null, FragmentScopeProvider(this), null)() as BookViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabLayout = view.requireViewById<TabLayout>(R.id.book_tabs)
        viewModel.tabs.observe(viewLifecycleOwner) { tabs ->
            tabLayout.removeAllTabs()
            tabs.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.title())) }
        }
    }

    /** A tab's own name, else the name of its kind. */
    private fun Tab.title(): String? = when (this) {
        is Tab.TabClasses -> name.orDefault(R.string.book_tab_classes)
        is Tab.TabAppointments -> name.orDefault(R.string.book_tab_appointments)
        is Tab.TabEnrollments -> name.orDefault(R.string.book_tab_enrollments)
        is Tab.TabSingleDayEnrollments -> name.orDefault(R.string.book_tab_single_day_enrollments)
        is Tab.TabLink -> name
    }

    private fun String?.orDefault(nameRes: Int): String = takeUnless { it.isNullOrEmpty() } ?: getString(nameRes)

    class FragmentScopeProvider(private val fragment: Fragment) : () -> ViewModelOwner {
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
