package com.weldaza.fma.core.functional

import java.lang.reflect.Type
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/**
 * Provides a scoped router for coalescing requests by type pair.
 * Keeps one CoalescingProxy instance per (paramType, resultType) inside its scope.
 */
interface CoalescenceOwner {
    /**
     * Internal registry of proxies, keyed by (paramType, resultType).
     * Do not call directly outside this object.
     */
    val proxies: MutableMap<Pair<Type, Type>, CoalescingProxy<*, *>>

    /**
     * The dispatcher to run the work.
     */
    val dispatcher: CoroutineDispatcher

    /**
     * The context to use for scheduling coroutines.
     */
    val context: CoroutineContext

    /**
     * Creates a new CoalescingProxy for the given parameter and result types.
     * @param P the type of parameter
     * @param R the type of result
     */
    fun <P : Any, R> createProxy(
        paramType: Class<P>,
        resultType: Class<R>,
        ioDispatcher: CoroutineDispatcher,
        timeOutMills: Long? = null
    ): CoalescingProxy<P, R>

    /**
     * Executes the given suspending [block] with a coalesced routing proxy.
     * The proxy is keyed by the block's [P] parameter and [R] result type and persists
     * for the lifetime of the current [CoalescenceOwner] instance, ensuring requests of the same type
     * are coalesced only within the scope of its instance.
     *
     * @param param the parameter to pass to the block
     * @param resultType the [Class] of the result [R] (required because of type erasure)
     * @param tag the tag the proxy uses to coalesce requests
     */
    suspend fun <P : Any, R> withCoalescingProxy(
        param: P,
        resultType: Class<R>,
        tag: String,
        timeOutMills: Long?,
        block: suspend (P) -> R
    ): R {
        // The key uses the runtime class of param, so subclasses of one type get separate proxies.
        val pKey = param.javaClass to resultType
        // getOrPut on a plain map is not atomic, so the lock stops two callers from creating two
        // proxies for one key.
        val proxy = synchronized(proxies) {
            proxies.getOrPut(pKey) {
                // Only the first call for a key sets the proxy's timeout; later timeOutMills
                // values for that key are ignored.
                createProxy(
                    param.javaClass,
                    resultType,
                    dispatcher,
                    timeOutMills
                )
            }
        } as CoalescingProxy<P, R>
        // Passing the owner's SupervisorJob makes it the parent of this work instead of the
        // caller's job. A failure here does not cancel the owner's other work.
        return withContext(context) {
            proxy.getOrAwait(param, tag, block)
        }
    }

    companion object {

        /**
         * Creates a coalescing owner that runs its work on [ioDispatcher] and uses its own
         * [SupervisorJob] as coroutine context.
         *
         * Logging is opt-in: provide [logger] to receive log events. Pass `null` (default) to disable logging.
         *
         * @param ioDispatcher the dispatcher to run the work
         * @param timeOutMills the default timeout milliseconds for proxies that don't override
         * @param logger optional logger callback for status/progress messages
         */
        fun getOwnerForCoalescing(
            ioDispatcher: CoroutineDispatcher,
            timeOutMills: Long = 30_000L,
            logger: ((message: String) -> Unit)? = null
        ): CoalescenceOwner {

            return object : CoalescenceOwner {
                override val proxies =
                    mutableMapOf<Pair<Type, Type>, CoalescingProxy<*, *>>()

                override val dispatcher: CoroutineDispatcher = ioDispatcher

                /**
                 * One job per owner, shared by all its proxies.
                 */
                override val context: CoroutineContext = SupervisorJob()

                override fun <P : Any, R> createProxy(
                    paramType: Class<P>,
                    resultType: Class<R>,
                    ioDispatcher: CoroutineDispatcher,
                    proxyTimeOutMills: Long?
                ): CoalescingProxy<P, R> {
                    // A null per-proxy timeout falls back to the owner default of 30_000 ms (30 s)
                    // unless set otherwise.
                    val timeoutMillis = proxyTimeOutMills ?: timeOutMills
                    logger?.invoke(
                        "Created new CoalescingProxy with " +
                                "timeOut of ${timeoutMillis}ms " +
                                "for paramType: $paramType " +
                                "and resultType: $resultType"
                    )
                    return CoalescingProxy(
                        ioDispatcher,
                        timeoutMillis,
                        logger = logger
                    )
                }
            }
        }
    }
}
