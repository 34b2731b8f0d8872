/*
 * Wraps each pass in a PassState.Item whose checked flag copies the pass's isActive, and forwards
 * the mapped list to the downstream collector.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model.PassEntity
import com.weldaza.fma.feature.profile.presentation.PassState
import kotlinx.coroutines.flow.FlowCollector

internal class PassesCollector(
    private val collector: FlowCollector<List<PassState.Item>>
) : FlowCollector<List<PassEntity>> {
    override suspend fun emit(value: List<PassEntity>) {
        val mapped = value.map { PassState.Item(checked = it.isActive, entity = it) }
        collector.emit(mapped)
    }
}
