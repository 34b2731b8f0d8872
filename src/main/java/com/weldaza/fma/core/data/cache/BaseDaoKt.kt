/*
 * Turns cached entities, single or in lists, and Flows of them into CacheResult values. Missing or
 * empty data becomes Empty, expired data becomes Stale, and anything else becomes Available, so
 * callers can tell these three cases apart.
 */
package com.weldaza.fma.core.data.cache

import app.cache.Expirable
import app.cache.containsExpired
import app.cache.isExpired
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun <T : Expirable> T?.toCachedResult(): CacheResult<T> {
    return when {
        // Null is checked first because the expiry test needs a non-null receiver.
        this == null -> CacheResult.Empty
        this.isExpired() -> CacheResult.Stale
        else -> CacheResult.Available(this)
    }
}

fun <T : Expirable> Flow<T?>.asCachedResultFlow(): Flow<CacheResult<T>> {
    return map { result ->
        when {
            result == null -> CacheResult.Empty
            result.isExpired() -> CacheResult.Stale
            else -> CacheResult.Available(result)
        }
    }
}

fun <T : Expirable> Flow<List<T>>.asCachedResultFlowList(): Flow<CacheResult<List<T>>> {
    return map { result ->
        when {
            // An empty list yields Empty rather than Available, even though nothing in it has
            // expired.
            result.isEmpty() -> CacheResult.Empty
            result.containsExpired() -> CacheResult.Stale
            else -> CacheResult.Available(result)
        }
    }
}

fun <T : Expirable> List<T>?.toCachedResultList(): CacheResult<List<T>> {
    return when {
        this == null -> CacheResult.Empty
        this.isEmpty() -> CacheResult.Empty
        this.containsExpired() -> CacheResult.Stale
        else -> CacheResult.Available(this)
    }
}
