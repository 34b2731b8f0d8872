package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.arch.core.util.Function

import com.weldaza.fma.feature.home.presentation.NextVisitState
import com.weldaza.fma.feature.home.presentation.SpotReservationState

class LiveStreamJoinOf : Function<Any?, Any?> {
    override fun apply(i: Any?): Any? {
        return (i as NextVisitState).spotReservationState as? SpotReservationState.Appointment2
    }
}
