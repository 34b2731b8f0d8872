package com.weldaza.fma.core.functional

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the holder's task right away unless another request already holds its mutex,
 * in which case the caller waits for the pending task's result instead.
 */
internal class StartTaskIfNotRunningCoroutine(
    private val holder: CoalescingProxy.RequestHolder,
    private val proxy: CoalescingProxy,
    private val requestId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (holder.mutex.isLocked) {
            proxy.logger?.invoke(proxy.describeHolder(holder, requestId) + ": Mutex is locked. Will await result of pending task.")
            return
        }
        // If we are not executing a request, then launch a task
        holder.mutex.lock()
        proxy.logger?.invoke(proxy.describeHolder(holder, requestId) + ": Mutex is unlocked. Executing request immediately.")
        proxy.launchExecution(holder)
    }
}
