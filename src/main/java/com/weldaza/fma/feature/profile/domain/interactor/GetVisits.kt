/*
 * Builds the request from the filter and paging, then filters and orders each page the repository
 * emits. The private start() gives every session timing a single instant, so dated and date-only
 * visits sort together.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model.SessionTiming
import app.model.VisitEntity
import app.repository.UserVisitRepository
import com.galrelor.domain.ProgramType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import params.VisitParams
import params.VisitRequestParams
import java.time.Instant
import java.time.ZoneId

/**
 * A page of the member's visits (upcoming or previous, as [VisitParams.visitFilter] says) but those of the program types
 * left out, in date order.
 */
class GetVisits(
    private val getVisitsRequestBuilder: GetVisitsRequestBuilder,
    private val userVisitRepository: UserVisitRepository,
) {
    operator fun invoke(params: VisitParams): Flow<List<VisitEntity>> = flow {
        // Only the filter, page and page size go into the request; the include flags and ascending
        // are applied locally to each page.
        val request = getVisitsRequestBuilder(VisitRequestParams(params.visitFilter, page = params.page, pageSize = params.pageSize))
        // Each program type whose include flag is false joins the excluded list. With all three
        // flags true the list is empty and no visit is dropped.
        val excluded = listOfNotNull(
            ProgramType.CLASS.takeUnless { params.includeClasses },
            ProgramType.APPOINTMENT.takeUnless { params.includeAppointments },
            ProgramType.ENROLLMENT.takeUnless { params.includeEnrollments },
        )
        emitAll(userVisitRepository.getUserVisits(request).map { page ->
            val visits = page.results.filter { it.programType !in excluded }.sortedBy { it.dateTime.start() }
            // The sort puts the earliest start first, so ascending keeps that order and false
            // reverses it to show the latest first.
            if (params.ascending) visits else visits.reversed()
        })
    }
}

/**
 * A date-only timing counts as starting at 00:00 in the device's time zone, so it sorts ahead of
 * timed visits later that same day.
 */
private fun SessionTiming.start(): Instant = when (this) {
    is SessionTiming.DateTimeRangeTiming -> startDateTime.toInstant()
    is SessionTiming.DateOnlyTiming -> startDate.atStartOfDay(ZoneId.systemDefault()).toInstant()
}
