/*
 * Pairs user information with the visit count as one flow state. combine emits only after both
 * flows have emitted, then again whenever either emits, reusing the other's latest value.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model.FlowInvoker
import com.weldaza.fma.feature.profile.domain.UserInfoWithVisitCountState
import com.weldaza.fma.feature.profile.domain.VisitsCountState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

class GetUserInfoWithVisitCount(
    private val getUserInformation: GetUserInformation,
    private val getVisitsCountState: GetVisitsCountState,
) : FlowInvoker<Unit, UserInfoWithVisitCountState> {
    override operator fun invoke(value: Unit?): Flow<UserInfoWithVisitCountState> {
        // The catch covers only the visit count flow upstream of it; errors from user information
        // still reach collectors.
        return getVisitsCountState()
            // A failing visit count falls back to the unavailable state
            .catch {
                emit(VisitsCountState.Unavailable)
            }
            .combine(getUserInformation()) { visitCount, userEntity ->
                UserInfoWithVisitCountState(
                    userEntity,
                    visitCount,
                )
            }
    }
}
