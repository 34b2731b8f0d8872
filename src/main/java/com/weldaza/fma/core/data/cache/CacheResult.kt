package com.weldaza.fma.core.data.cache

/**
 * Sealed class which represents the status of a Cached resource
 */
sealed class CacheResult<out T> {

    /**
     * Indicates that there's a result that hasn't expired, contained in [value]
     */
    data class Available<T>(val value: T) : CacheResult<T>()

    /**
     * Indicates there's a result, but that it has expired
     */
    object Stale : CacheResult<Nothing>()

    /**
     * Indicates that there's no result
     */
    object Empty : CacheResult<Nothing>()
}
