package com.weldaza.fma.feature.profile.domain.interactor

import app.model.FlowInvoker
import domain.UserInfo
import app.repository.UserRepository
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import app.request.UserEventRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class RequestNewVerificationLink(
    private val getSelectedLocation: GetSelectedLocation,
    private val userRepository: UserRepository
) : FlowInvoker<Unit, UserInfo?> {

    override fun invoke(params: Unit): Flow<UserInfo?> = flow {
        val location = getSelectedLocation()
        val user = userRepository.getUser().first()
        userRepository.observeUserUpdates(
            UserEventRequest(
                userId = user.userId,
                siteId = location.siteId,
            )
        ).collect { emit(user) }
    }
}
