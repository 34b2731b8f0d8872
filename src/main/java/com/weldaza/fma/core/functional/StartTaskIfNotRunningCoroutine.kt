package com.weldaza.fma.core.functional

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Runs the holder's task right away unless another request already holds its mutex,
 * in which case the caller waits for the pending task's result instead.
 */
internal class StartTaskIfNotRunningCoroutine<T : Any, R>(
    private val holder: CoalescingProxy.RequestHolder<T, R>,
    private val proxy: CoalescingProxy<T, R>,
    private val requestId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // tryLock never suspends, so exactly one concurrent caller wins and starts the task; the
        // rest wait.
        if (!holder.mutex.tryLock()) {
            proxy.logger?.invoke(with(proxy) { holder.describeHolder(requestId) } + ": Mutex is locked. Will await result of pending task.")
            // The task's result is there once it releases the mutex (its deferred may not be set yet)
            holder.mutex.withLock { }
            return
        }
        // If we are not executing a request, then launch a task
        proxy.logger?.invoke(with(proxy) { holder.describeHolder(requestId) } + ": Mutex is unlocked. Executing request immediately.")
        // The mutex is still held here and this method never unlocks it, so releasing it is left
        // to the launched task.
        proxy.executeTaskAsync(holder)
    }
}
