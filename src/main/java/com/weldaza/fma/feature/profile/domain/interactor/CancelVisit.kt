package com.weldaza.fma.feature.profile.domain.interactor

import app.model.VisitEntity
import app.repository.UserVisitRepository
import com.galrelor.domain.apiModels.VisitCancelModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Cancels one of the signed-in member's visits at its site: the back end's answer. */
class CancelVisit(
    private val getUserId: GetUserId,
    private val cancelVisit: UserVisitRepository,
) {
    operator fun invoke(visit: VisitEntity): Flow<VisitCancelModel?> = flow {
        emit(cancelVisit.cancelVisit(getUserId(), visit.location.siteId.toString(), visit.siteVisitId))
    }
}
