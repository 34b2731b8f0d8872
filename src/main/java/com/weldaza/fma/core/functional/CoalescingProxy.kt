package com.weldaza.fma.core.functional

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * A proxy utility class for efficiently handling multiple parallel requests
 * for the same operation. This class is designed to prevent repetitive
 * task executions when multiple callers request the same resource or operation
 * simultaneously. Instead of performing the same operation multiple times,
 * the outcome of a single execution is shared across all the waiting requests,
 * reducing unnecessary computation or network usage.
 *
 * @param T A parameter type used to identify and differentiate requests.
 * @param R The result type of the operation being executed.
 * @param ioDispatcher The CoroutineDispatcher used to run tasks asynchronously.
 * @param timeoutMillis The maximum time (in milliseconds) to wait for a request
 * to finish. If set to 0 or a negative value, the request will wait indefinitely.
 * @param logger An optional logger for debugging and monitoring requests.
 */
class CoalescingProxy<T : Any, R>(
    private val ioDispatcher: CoroutineDispatcher,
    internal val timeoutMillis: Long,
    internal val logger: ((String) -> Unit)? = null,
    internal val holders: MutableMap<T, RequestHolder<T, R>> = mutableMapOf(),
    private val proxyScope: CoroutineScope = CoroutineScope(SupervisorJob()),
) {

    /**
     * Awaits the result of a deferred task and handles cancellations
     * or errors. Upon completion of the task, either successfully or
     * with an error, it updates the request count and logs relevant scenarios.
     *
     * @param holder The RequestHolder containing information about the task,
     * including its parameter, tag, mutex, and request count.
     * @param requestId The id of the caller awaiting the task.
     * @return The result of the deferred task execution.
     */
    private suspend fun awaitDeferredTask(holder: RequestHolder<T, R>, requestId: Int): R {
        // Await the result in the context of the holder's job.
        return withContext(holder.holderJob) {
            try {
                // A value of 0 or below waits without limit.
                if (timeoutMillis > 0) {
                    logger?.invoke("${holder.describeHolder(requestId)}: Awaiting result for a maximum of ${timeoutMillis}ms.")
                    // withTimeout throws TimeoutCancellationException, a CancellationException
                    // subtype, so a timeout goes through the catch below and can cancel the shared
                    // task when this is the only waiter.
                    withTimeout(timeoutMillis) {
                        val result = holder.deferred.await()
                        logger?.invoke("${holder.describeHolder(requestId)}: Finished awaiting request. Delivering result.")
                        result
                    }
                } else {
                    logger?.invoke("${holder.describeHolder(requestId)}: Awaiting result with no timeout.")
                    val result = holder.deferred.await()
                    logger?.invoke("${holder.describeHolder(requestId)}: Finished awaiting request. Delivering result.")
                    result
                }
            } catch (e: CancellationException) {
                logger?.invoke("${holder.describeHolder(requestId)}: Request was cancelled. Should not cancel siblings")

                // Only cancel the shared task when no other request is waiting for it.
                if (holder.requestCount.get() <= 1) {
                    holder.deferred.cancel()
                }
                throw e
            } finally {
                // Runs on success, failure, timeout and cancellation, so each increment in
                // getOrAwait is matched by exactly one decrement.
                val currentCount = holder.requestCount.decrementAndGet()
                logger?.invoke("${holder.describeHolder(requestId)}: Completed request. Updated requestCount to $currentCount")
            }
        }
    }

    /**
     * Launches the holder's task asynchronously on the dispatcher and stores
     * its deferred result in the holder. Once the task finishes, the holder is
     * removed and its mutex is released.
     *
     * @param holder The RequestHolder whose task should be executed.
     */
    internal fun executeTaskAsync(holder: RequestHolder<T, R>) {
        logger?.invoke("${holder.describeHolder()}: Launched task execution")

        // The task runs in proxyScope rather than in any caller, so it outlives a single cancelled
        // caller, and the SupervisorJob keeps one failed task from cancelling the scope.
        holder.deferred = proxyScope.async(context = ioDispatcher) {
            logger?.invoke("${holder.describeHolder()}: Beginning task execution.")

            try {
                val result = holder.taskBlock(holder.param)
                logger?.invoke("${holder.describeHolder()}: Finished executing request. Delivering result to ${holder.requestCount} waiting callers.")
                result
            } catch (t: Throwable) {
                // kotlinx.coroutines' CancellationException is an alias of this type on the JVM,
                // so coroutine cancellation is matched here.
                if (t is CancellationException) {
                    logger?.invoke("${holder.describeHolder()}: Request was cancelled. Cancelling ${holder.requestCount} waiting callers.")
                } else {
                    logger?.invoke("${holder.describeHolder()}: Request failed. Delivering failure to ${holder.requestCount} waiting callers.")
                }
                // Rethrowing completes the deferred exceptionally, so every waiter's await
                // receives the same failure.
                throw t
            } finally {
                logger?.invoke("${holder.describeHolder()}: Finished delivering result to all callers. Removing holder.")
                // Removal happens under the same lock as getOrCreateHolder, so a caller arriving
                // after this point gets a new holder and starts a new task instead of joining one
                // that is finishing.
                synchronized(holders) { holders.remove(holder.param) }
                // Release the mutex lock after both removing the holder from the map
                // and delivering the result.
                holder.mutex.unlock()
            }
        }
    }

    internal fun RequestHolder<T, R>.describeHolder(requestId: Int? = null): String {
        // With tag "load", param 42, no requestId and a count of 3, this gives "[load(42) #3]".
        return "[$tag($param) #${requestId ?: requestCount.get()}]"
    }

    /**
     * Retrieves an existing or creates a new RequestHolder for the given parameter.
     *
     * The RequestHolder encapsulates information about an ongoing request
     * for a specific parameter, including synchronization primitives,
     * the deferred result, and its associated tag. This method reuses
     * RequestHolder instances by associating them uniquely with their parameters.
     *
     * @param param The parameter used to identify the RequestHolder. This parameter
     *              determines the uniqueness of each holder.
     * @param tag A descriptive tag for debugging or logging purposes.
     * @param taskBlock The task executed for a newly created holder.
     * @return The RequestHolder corresponding to the given parameter
     */
    fun getOrCreateHolder(
        param: T,
        tag: String,
        taskBlock: suspend (param: T) -> R,
    ): RequestHolder<T, R> {
        return synchronized(holders) {
            // When a holder already exists for an equal param, this call's tag and taskBlock are
            // ignored; T's equals and hashCode decide which requests coalesce.
            holders[param] ?: RequestHolder(param, tag, taskBlock = taskBlock).apply {
                logger?.invoke("${describeHolder()}: Created a new coalescing proxy RequestHolder for param type ${param::class.simpleName})")
                holders[param] = this
            }
        }
    }

    /**
     * Executes an operation using `taskBlock` if it's not already running,
     * or awaits the result if it is. Ensures proper coalescing of multiple
     * requests by using a mutex and request counting mechanism.
     *
     * @param param The parameter used to identify and uniquely execute an operation.
     * @param tag A tag used for debugging purposes to describe the task.
     * @param taskBlock A suspending function that performs the operation.
     * @return The result of the operation or awaiting its completion.
     */
    suspend fun getOrAwait(
        param: T,
        tag: String,
        taskBlock: suspend (param: T) -> R,
    ): R {
        val holder = getOrCreateHolder(param, tag, taskBlock)

        // Increment the number of callers waiting for this request,
        // and await signal to start the task.
        val requestId = holder.requestCount.incrementAndGet()
        val job = launchRequest(holder, requestId)

        // Wait for the task to start before continuing
        job.join()

        // Joining the request job first ensures the task has been started before its result is
        // awaited.
        return awaitDeferredTask(holder, requestId)
    }

    // Launch a new coroutine that will start the coalesced task only once per parameter.
    private fun launchRequest(holder: RequestHolder<T, R>, requestId: Int): Job {
        return proxyScope.launch(block = StartTaskIfNotRunningCoroutine(holder, this, requestId))
    }

    // Tracks a single coalesced task and the callers waiting for its result.
    data class RequestHolder<T, R>(
        val param: T,
        val tag: String,
        val mutex: Mutex = Mutex(),
        val requestCount: AtomicInteger = AtomicInteger(0),
        val holderJob: CompletableJob = SupervisorJob(),
        val taskBlock: suspend (param: T) -> R,
    ) {
        /**
         * Reading this before executeTaskAsync assigns it throws
         * UninitializedPropertyAccessException; getOrAwait reads it only after joining the
         * launched request job.
         */
        lateinit var deferred: Deferred<R>
    }
}
