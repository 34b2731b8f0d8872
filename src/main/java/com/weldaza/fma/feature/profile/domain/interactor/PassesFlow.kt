/*
 * Adapts a flow of pass lists by collecting it through PassesCollector, so each emitted list
 * reaches collectors as PassState.Item rows.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model.PassEntity
import com.weldaza.fma.feature.profile.presentation.PassState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PassesFlow(
    private val flow: Flow<List<PassEntity>>
) : Flow<List<PassState.Item>> {
    override suspend fun collect(collector: FlowCollector<List<PassState.Item>>) = flow.collect(PassesCollector(collector))
}
