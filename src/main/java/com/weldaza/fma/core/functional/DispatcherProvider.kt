package com.weldaza.fma.core.functional

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Defaults are the real dispatchers; passing others moves all work that uses this provider.
 */
data class DispatcherProvider(
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    val mainThreadDispatcher: CoroutineDispatcher = Dispatchers.Main
) {
    /** The context of work that outlives its caller's scope (such as a last call to the back end). */
    fun scopeContext(): CoroutineContext = ioDispatcher
}
