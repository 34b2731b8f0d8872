package com.weldaza.fma.feature.common.view

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import java.util.concurrent.TimeUnit

// Clicks are allowed again one second after a click
abstract class DebouncingOnClickListener : View.OnClickListener, DefaultLifecycleObserver {
    private var lifecycleOwner: LifecycleOwner? = null

    /**
     * The flag lives in the companion, so it is shared. A click on any debounced view blocks all
     * of them for 1000 ms.
     */
    companion object {
        private val debounceMillis = TimeUnit.SECONDS.toMillis(1)

        // Set clickAllowed to true
        private fun allowClick() {
            clickAllowed = true
        }

        /** After a click is performed, clicks are disabled until the allowClick method is run.*/
        private var clickAllowed: Boolean = true
    }

    abstract fun onDebouncedClick(v: View)

    private fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner?.lifecycle?.removeObserver(this)
        this.lifecycleOwner = lifecycleOwner
        this.lifecycleOwner?.lifecycle?.addObserver(this)
    }

    override fun onClick(v: View) {
        val viewLifecycleOwner = v.findViewTreeLifecycleOwner()
        // Moves the observer to the clicked view's owner on each click, so onStop and onDestroy
        // come from the current screen.
        setLifecycleOwner(viewLifecycleOwner)

        if (clickAllowed) {
            clickAllowed = false
            v.postDelayed(
                { allowClick() },
                debounceMillis
            ) // Call the allowClick method after debounceMillis milliseconds.
            onDebouncedClick(v)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Reset on stop so clicks work right away on return, without waiting for the delayed
        // reset.
        clickAllowed = true
    }
}
