/*
 * Cancels an appointment through the remote source and emits whether it succeeded as a
 * single-value flow, clearing every cached visit only when the cancellation reports success.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.core.data.remote.AppointmentCancelRemoteSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.model.FlowInvoker
import params.CancelAppointmentParams
import app.repository.VisitCache

class CancelAppointment(
    private val appointmentService: AppointmentCancelRemoteSource,
    private val visitCache: VisitCache
) : FlowInvoker<CancelAppointmentParams, Boolean> {

    override fun invoke(param: CancelAppointmentParams?): Flow<Boolean> {
        // A null parameter throws immediately when invoke is called, before any flow exists to
        // collect.
        if (param == null) throw IllegalArgumentException()
        // The remote call runs lazily, once for each collection of the returned flow.
        return flow {
            val success = appointmentService.cancelAppointment(param.appointmentId, param.siteId)
            if (success) visitCache.clearAll()
            emit(success)
        }
    }
}
