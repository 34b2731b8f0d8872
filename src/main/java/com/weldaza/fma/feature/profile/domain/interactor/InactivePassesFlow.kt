package com.weldaza.fma.feature.profile.domain.interactor

import app.model.PassEntity
import com.weldaza.fma.feature.profile.presentation.PassesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InactivePassesFlow(
    private val flow: Flow<List<PassEntity>>
) : Flow<List<PassesState.Item>> {
    override suspend fun collect(collector: FlowCollector<List<PassesState.Item>>) = flow.collect(InactivePassesCollector(collector))
}
