/*
 * Returns the schedule screen's ViewModel on each call. It passes the fragment, the optional
 * qualifier, the state and parameter suppliers and the owner supplier to fragmentViewModel, with
 * ProfileScheduleViewModel as the class to get.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import viewmodel.fragmentViewModel

class ProfileScheduleViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel = fragment.fragmentViewModel(qualifier, state, owner, ProfileScheduleViewModel::class, parameters)
}
