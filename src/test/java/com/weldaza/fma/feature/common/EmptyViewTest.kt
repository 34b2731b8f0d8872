/*
 * Checks the empty-state view in its two modes. An empty list shows its action button and
 * sub-header only when they are given. An error shows a refresh button instead of the action.
 * emptyView() inflates empty_view into a newly set-up activity, so the views are attached and can
 * take clicks.
 */
package com.weldaza.fma.feature.common

import android.os.Looper
import android.view.View
import com.weldaza.fma.feature.common.view.showEmptyWithAction
import com.weldaza.fma.feature.common.view.showError
import com.weldaza.ohmsantihyogasingapore.R
import databinding.EmptyViewBinding
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EmptyViewTest {

    @After
    fun tearDown() = stopKoin()

    private fun emptyView(): EmptyViewBinding {
        val activity = Robolectric.buildActivity(PlainBmaActivity::class.java).setup().get()
        // The bound root is set as the activity's content, so its views are laid out in a window.
        return EmptyViewBinding.bind(activity.layoutInflater.inflate(R.layout.empty_view, null)).also { activity.setContentView(it.root) }
    }

    @Test
    fun anEmptyListOffersItsActionOnlyWhenThereIsOne() {
        val view = emptyView()
        // A blank sub-header and no action label: both views are expected to be hidden.
        view.showEmptyWithAction("No classes", " ", R.drawable.ic_error)
        assertEquals(View.GONE, view.emptyActionButton.visibility)
        assertEquals(View.GONE, view.emptySubHeader.visibility)
        assertEquals("No classes", view.emptyHeader.text.toString())

        var booked = 0
        // With a sub-header, a label and a callback, both views show.
        view.showEmptyWithAction("No classes", "Try another day", R.drawable.ic_error, "Book") { booked++ }
        assertEquals(View.VISIBLE, view.emptyActionButton.visibility)
        assertEquals(View.VISIBLE, view.emptySubHeader.visibility)
        view.emptyActionButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // clicks are allowed again a second later
        // The single click ran the callback exactly once.
        assertEquals(1, booked)
    }

    @Test
    fun anErrorOffersARefreshInsteadOfTheAction() {
        val view = emptyView()
        var refreshed = 0
        // The lambda given here is the refresh callback.
        view.showError("Something went wrong", "Pull to retry") { refreshed++ }
        assertEquals(View.GONE, view.emptyActionButton.visibility)
        assertEquals(View.VISIBLE, view.refreshButton.visibility)
        view.refreshButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The refresh button, not the action button, carried the click.
        assertEquals(1, refreshed)
    }
}
