/*
 * Wraps a suspending block's value or thrown error in an Outcome.
 */
package com.weldaza.fma.core.functional

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class SuspendComposeResult {
    companion object {
        suspend inline operator fun <T> invoke(block: suspend () -> T): Outcome<T> =
            try {
                Outcome.success(block())
            } catch (e: Throwable) {
                // If this coroutine is cancelled, this throws, so the cancellation propagates
                // instead of becoming a failure.
                currentCoroutineContext().ensureActive()
                Outcome.failure(e)
            }
    }
}
