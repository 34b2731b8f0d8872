package com.weldaza.fma.feature.profile.domain.interactor

import app.model.ScheduleItem
import app.model.VisitEntity
import app.repository.UserVisitRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import params.CancelAppointmentParams

/**
 * Cancels one of the signed-in member's visits at its site: an appointment through [CancelAppointment], a class
 * visit through the member's visits; whether it is cancelled.
 */
class CancelVisit(
    private val getUserId: GetUserId,
    private val userVisitRepository: UserVisitRepository,
    private val cancelAppointment: CancelAppointment,
) {
    /**
     * The when is exhaustive over ScheduleItem, so a new visit kind fails to compile until handled
     * here.
     */
    operator fun invoke(visit: VisitEntity): Flow<Boolean> {
        val siteId = visit.location.siteId.toString()
        return when (visit.details) {
            is ScheduleItem.AppointmentItem -> cancelAppointment(CancelAppointmentParams(visit.siteVisitId, siteId))
            is ScheduleItem.ClassItem -> flow {
                // A null repository result counts as cancelled; the call runs again on every
                // collection.
                emit(userVisitRepository.cancelVisit(getUserId(), siteId, visit.siteVisitId)?.cancelled ?: true)
            }
        }
    }
}
