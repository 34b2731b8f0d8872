/*
 * Cancels a visit through the visit repository and maps the result into a presentation
 * cancellation state. A null param throws IllegalArgumentException. If there is no current user,
 * IllegalStateException is thrown before the repository is called.
 */
package com.weldaza.fma.feature.book.domain.interactor

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import converter.VisitCancellationStateMapper
import app.model.SuspendInvocable
import app.booking.params.GetVisitCancellationPolicyParam
import app.repository.UserRepository
import app.repository.UserVisitRepository
import com.weldaza.fma.feature.home.presentation.CancellationState as VisitCancellationState

class GetVisitCancellationState(
    private val visitsRepository: UserVisitRepository,
    private val userRepository: UserRepository,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
) : SuspendInvocable<GetVisitCancellationPolicyParam, VisitCancellationState> {
    override suspend operator fun invoke(param: GetVisitCancellationPolicyParam?): VisitCancellationState {
        val params = param ?: throw IllegalArgumentException()
        return VisitCancellationStateMapper.map(
            visitsRepository.cancelVisit(
                userRepository.getUserSuspend()?.id ?: throw IllegalStateException(),
                getSelectedLocationSubscriberId().toString(),
                params.visitId
            )
        )
    }
}
