/*
 * Narrows the selected gym info to its settings, offering both a one-shot suspending read and a
 * flow that re-emits on each selected-gym emission.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.model.FlowInvoker
import app.model.SubscriberSettings

class GetGymSettings(
    private val getSelectedGymInfo: GetSelectedGymInfo,
) : FlowInvoker<Unit, SubscriberSettings> {

    suspend fun asSuspending(): SubscriberSettings {
        return getSelectedGymInfo.asSuspending().settings
    }

    /**
     * The params argument is ignored, so null and Unit behave the same.
     */
    override fun invoke(params: Unit?): Flow<SubscriberSettings> {
        return getSelectedGymInfo().map { it.settings }
    }
}
