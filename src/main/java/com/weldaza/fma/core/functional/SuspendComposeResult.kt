package com.weldaza.fma.core.functional

class SuspendComposeResult {
    companion object {
        suspend inline operator fun <T> invoke(block: suspend () -> T): Outcome<T> =
            try {
                Outcome.success(block())
            } catch (e: Throwable) {
                Outcome.failure(e)
            }
    }
}
