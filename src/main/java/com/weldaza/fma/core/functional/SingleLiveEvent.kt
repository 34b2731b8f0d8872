package com.weldaza.fma.core.functional

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for one-off events (a result, a selection, a notice): each value that is set is handed to an
 * observer once, not again when the observer comes back (a screen rotation, a return to the screen).
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        // The flag is set before dispatch, since super.setValue calls observers synchronously.
        pending.set(true)
        super.setValue(value)
    }
}
