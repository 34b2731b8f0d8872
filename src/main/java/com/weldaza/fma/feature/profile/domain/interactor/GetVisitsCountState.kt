/*
 * Maps each global settings emission to a visits-count display state, so the state follows setting
 * changes. The request params are ignored, and the flow lasts as long as the settings flow does.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.location.domain.interactor.GetWapGlobalSettings
import com.weldaza.fma.feature.profile.domain.VisitsCountState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import app.model.FlowInvoker
import app.request.UserVisitRequest

class GetVisitsCountState(
    private val getWapGlobalSettings: GetWapGlobalSettings,
    private val getVisitsCount: GetVisitsCount,
) : FlowInvoker<UserVisitRequest, VisitsCountState> {
    override fun invoke(params: UserVisitRequest?): Flow<VisitsCountState> = flow {
        getWapGlobalSettings().collect { wapGlobalSettings ->
            when {
                !wapGlobalSettings.showVisitClassCount -> {
                    emit(VisitsCountState.Hidden)
                }
                else -> {
                    // first() reads one current count per settings emission instead of staying
                    // subscribed to the count flow.
                    val count = getVisitsCount().first()
                    when {
                        // Counts of zero or below stay hidden: 0 gives Hidden, 3 gives Count(3).
                        count > 0 -> emit(VisitsCountState.Count(count))
                        else -> emit(VisitsCountState.Hidden)
                    }
                }
            }
        }
    }
}
