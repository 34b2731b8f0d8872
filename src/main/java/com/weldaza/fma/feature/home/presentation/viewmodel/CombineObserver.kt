package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import com.weldaza.fma.feature.home.presentation.NextVisitState

import kotlin.jvm.internal.Ref

class CombineObserver(
    val addressObserved: Ref.BooleanRef,
    val isHomeObserved: Ref.BooleanRef,
    val immediate: MediatorLiveData<Any?>,
    val branding: Ref.BooleanRef,
    val legacyOn: Ref.BooleanRef,
    val siteIdObserved: Ref.BooleanRef
) : Observer<NextVisitState> {
    override fun onChanged(it: NextVisitState) {
        NextVisitViewModel.combine(
            addressObserved,
            isHomeObserved,
            immediate,
            branding,
            legacyOn,
            siteIdObserved,
            it
        )
    }
}
