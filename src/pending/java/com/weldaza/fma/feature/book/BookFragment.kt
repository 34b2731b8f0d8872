package com.weldaza.fma.feature.book

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import qualifier.Qualifier
import scope.ViewModelOwner
import viewmodel.fragmentViewModel

class BookFragment : Fragment() {

    class FragmentScopeProvider(private val fragment: Fragment) : () -> ViewModelOwner {
        override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
    }

    class BookViewModelProvider(
        private val fragment: Fragment,
        private val qualifier: Qualifier?,
        private val state: Function0<*>?,
        private val owner: Function0<*>?,
        private val parameters: Function0<*>?
    ) : () -> ViewModel {
        override fun invoke(): ViewModel =
            fragment.fragmentViewModel(qualifier, state, owner, BookViewModel::class, parameters)
    }
}
