/*
 * Holds the last stored home modules in memory with their client, gym and store time; store
 * overwrites all four, and getAll grades each list the flow emits against the caller's ids and a
 * one-day age.
 */
package com.weldaza.fma.core.data.cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import app.model.HomeState
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class HomeModuleCache {

    private val modulesFlow = MutableStateFlow<List<HomeState>>(emptyList())
    private var lastUpdatedMillis: Long = 0
    private var cachedClientId: Long = 0
    private var cachedGymId: Long = 0

    fun getAll(clientId: Long, gymId: Long): Flow<CacheResult<List<HomeState>>> {
        return modulesFlow.map { result ->
            val timeDelta = System.currentTimeMillis() - lastUpdatedMillis
            val difference = abs(timeDelta)
            // Order matters: an empty list is Empty even after invalidate; other ids give Stale
            // (stored for gym 7, asked for gym 8); otherwise an age over 86,400,000 ms, of either
            // sign thanks to abs, gives Stale.
            when {
                result.isEmpty() -> CacheResult.Empty
                cachedClientId != clientId || cachedGymId != gymId -> CacheResult.Stale
                difference > TimeUnit.DAYS.toMillis(1) -> CacheResult.Stale
                else -> CacheResult.Available(result)
            }
        }
    }

    fun store(
        clientId: Long,
        gymId: Long,
        modules: List<HomeState>,
    ) {
        lastUpdatedMillis = System.currentTimeMillis()
        cachedClientId = clientId
        cachedGymId = gymId
        modulesFlow.value = modules
    }

    /**
     * Affects only later evaluations; collectors already running re-evaluate when store sets a
     * different list.
     */
    fun invalidate() {
        lastUpdatedMillis = 0
    }
}
