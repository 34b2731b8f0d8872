/*
 * Relays every NextVisitState emission to NextVisitViewModel.combine, along with the
 * checkInAvailable mediator and five boolean holders fixed at construction, so every emission is
 * combined against the same shared holders.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import com.weldaza.fma.feature.home.presentation.NextVisitState

import kotlin.jvm.internal.Ref

/**
 * Ref holders are mutable boxes, so any change made through them is seen by every other holder of
 * the same reference.
 */
class CombineObserver(
    val checkInOpen: Ref.BooleanRef,
    val hasEnded: Ref.BooleanRef,
    val checkInAvailable: MediatorLiveData<Any?>,
    val isWaitlisted: Ref.BooleanRef,
    val isLiveStream: Ref.BooleanRef,
    val isCheckedIn: Ref.BooleanRef
) : Observer<NextVisitState> {
    override fun onChanged(it: NextVisitState) {
        NextVisitViewModel.combine(
            checkInOpen,
            hasEnded,
            checkInAvailable,
            isWaitlisted,
            isLiveStream,
            isCheckedIn,
            it
        )
    }
}
