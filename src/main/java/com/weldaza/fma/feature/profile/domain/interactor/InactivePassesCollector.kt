package com.weldaza.fma.feature.profile.domain.interactor

import app.model.PassEntity
import com.weldaza.fma.feature.profile.presentation.PassesState
import kotlinx.coroutines.flow.FlowCollector

internal class InactivePassesCollector(
    private val collector: FlowCollector<List<PassesState.Item>>
) : FlowCollector<List<PassEntity>> {
    override suspend fun emit(value: List<PassEntity>) {
        val mapped = value.map { PassesState.Item(checked = it.isActive, entity = it) }
        collector.emit(mapped)
    }
}
