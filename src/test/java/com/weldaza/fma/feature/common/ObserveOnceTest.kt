/*
 * Checks observeOnce, which hands the observer one value only. That value is the next one set, or,
 * when none arrives within a second, the value already held. owner stays RESUMED, so LiveData
 * treats the observer as active without an activity.
 */
package com.weldaza.fma.feature.common

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.weldaza.fma.feature.common.lifecycle.observeOnce
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ObserveOnceTest {
    private val owner = object : LifecycleOwner {
        // A registry already RESUMED makes the observer active as soon as it is added.
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }
    private val seen = mutableListOf<String?>()
    /**
     * The value already held before any observer is added.
     */
    private val data = MutableLiveData("saved")

    @After
    fun tearDown() = stopKoin()

    @Test
    fun seesOnlyTheNextValue() {
        data.observeOnce(owner, Observer { seen += it })
        // Runs queued main-looper work before the new values are set.
        shadowOf(Looper.getMainLooper()).idle()
        data.value = "first"
        // Only the first of the two new values may reach the observer.
        data.value = "second"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf("first"), seen)
    }

    @Test
    fun seesTheCurrentValueOnceWhenNoneComesInTime() {
        data.observeOnce(owner, Observer { seen += it })
        // A second passes with no new value, so "saved" is delivered. The later "late" is not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        data.value = "late"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("saved"), seen)
    }
}
