package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.arch.core.util.Function

import com.weldaza.fma.feature.home.presentation.SpotReservationState

class LiveStreamJoinText : Function<Any?, Any?> {
    override fun apply(i: Any?): Any? {
        return (i as SpotReservationState.Appointment2?)?.positionAreaDisplayName
    }
}
