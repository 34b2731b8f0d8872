package com.weldaza.fma.feature.profile

import viewmodel.b_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore

class WaiverViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: mf.a_2?,
    private val state: () -> ViewModelStore,
    private val owner: () -> ye.a_2,
    private val parameters: () -> Any?
) : () -> ViewModel {
    override fun invoke(): ViewModel = b_2.a(
        fragment,
        qualifier,
        state,
        owner,
        LiabilityWaiverViewModel::class,
        parameters
    )
}
