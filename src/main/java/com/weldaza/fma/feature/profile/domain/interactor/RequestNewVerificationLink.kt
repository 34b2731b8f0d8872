/*
 * Returns a cold flow that, when collected, fetches the selected location and signed-in user, then
 * opens a user event request for that user and site. Every value the event flow emits is replaced
 * by the user fetched at the start.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model.FlowInvoker
import app.model.UserEntity
import app.repository.UserRepository
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import app.request.UserEventRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class RequestNewVerificationLink(
    private val getSelectedLocation: GetSelectedLocation,
    private val userRepository: UserRepository
) : FlowInvoker<Unit, UserEntity?> {

    override fun invoke(param: Unit?): Flow<UserEntity?> = flow {
        val location = getSelectedLocation()
        // first takes the current user once; a null user fails the flow with
        // IllegalStateException.
        val user = checkNotNull(userRepository.getUser().first()) { "No user is signed in" }
        userRepository.getUserFlow(
            UserEventRequest(
                userId = user.id,
                siteId = location.siteId,
            )
        ).collect { emit(user) }
    }
}
