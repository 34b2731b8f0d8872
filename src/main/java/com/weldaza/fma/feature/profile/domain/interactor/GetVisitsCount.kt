package com.weldaza.fma.feature.profile.domain.interactor

import app.repository.UserVisitRepository
import com.weldaza.fma.feature.profile.domain.VisitFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import params.VisitRequestParams

/** How many visits the member has made (the previous visits that the owner's settings count). */
class GetVisitsCount(
    private val getVisitsRequestBuilder: GetVisitsRequestBuilder,
    private val userVisitRepository: UserVisitRepository,
) {
    operator fun invoke(): Flow<Int> = flow {
        val request = getVisitsRequestBuilder(VisitRequestParams(VisitFilter.PREVIOUS, pageSize = 1))
        emitAll(userVisitRepository.getUserVisits(request).map { it.totalResultCount })
    }
}
