package com.weldaza.fma.core.data

import app.repository.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * The flow a repository answers from this source: [LoadState.Empty] the cache alone, [LoadState.Pending] the cache once
 * it was loaded anew, [LoadState.Flagged] what is loaded (kept in the cache unless the flag is set).
 */
internal fun <T> LoadState.cachedOrLoaded(cached: Flow<T>, load: suspend (skipCache: Boolean) -> T): Flow<T> = when (this) {
    is LoadState.Empty -> cached
    is LoadState.Pending -> flow {
        load(false)
        emitAll(cached)
    }
    is LoadState.Flagged -> flow { emit(load(isEnabled)) }
}
