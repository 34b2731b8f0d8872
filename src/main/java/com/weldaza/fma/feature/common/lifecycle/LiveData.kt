package com.weldaza.fma.feature.common.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Observe next value that is emitted by the [LiveData]
 *
 * @param observer An observer to observe next value
 * @param owner The [LifecycleOwner] which controls the observer
 */
private suspend fun <T> LiveData<T>.getNextValue(
    observer: Observer<T>,
    owner: LifecycleOwner
): T = suspendCancellableCoroutine { continuation ->
    var count = 0
    // Read before observing, since observe hands an active owner the current value at once.
    val previousValue = this.value
    this.observe(
        owner,
        object : Observer<T> {
            override fun onChanged(newValue: T) {
                // Timed out: the current value was delivered instead, so this observer is done.
                if (continuation.isCancelled) return removeObserver(this)
                // A value equal to the one present before observing is only accepted after two deliveries.
                if (newValue != previousValue || count > 1) {
                    observer.onChanged(newValue)
                    // If the wait is cancelled as the value arrives, the observer is still
                    // removed.
                    continuation.resume(newValue) { removeObserver(this) }
                    removeObserver(this)
                }
                count++
            }
        })
}

/**
 * Delivers the next value to [observer]; if none arrives within [timeout],
 * the current value is delivered instead.
 */
fun<T> LiveData<T>.observeOnce(
    lifecycleOwner: LifecycleOwner,
    observer: Observer<T>,
    timeout: Duration = Duration.ofMillis(250)) {
    // Tied to the owner's scope, so the wait ends when the owner is destroyed.
    lifecycleOwner.lifecycleScope.launch {
        // A timeout yields null and cancels the wait; the current value then goes to observer
        // instead.
        if (null == withTimeoutOrNull(timeout.toMillis()) { getNextValue(observer, lifecycleOwner) }) {
            @Suppress("UNCHECKED_CAST")
            observer.onChanged(value as T)
        }
    }
}
