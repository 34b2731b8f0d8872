package com.weldaza.fma.feature.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import qualifier.Qualifier
import viewmodel.fragmentViewModel

class ProfileScheduleViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: () -> Any?,
    private val owner: () -> Any?,
    private val parameters: () -> Any?
) : () -> ViewModel {
    override fun invoke() = fragment.fragmentViewModel(qualifier, state, owner, ProfileScheduleViewModel::class, parameters)
}
