/*
 * Checks the footer adapter, which shows one row while a page loads or after a load fails, and
 * none otherwise. adapter() registers a data observer that records each insert, change and remove
 * in changes, so a test can see which notifications each state change sends. The second test
 * creates and binds a holder by hand, then reads its views and clicks it.
 */
package com.weldaza.fma.feature.common

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.feature.common.widget.recyclerview.LoadState
import com.weldaza.fma.feature.common.widget.recyclerview.LoadStateAdapter
import databinding.LoadStateItemBinding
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
class LoadStateAdapterTest {
    /**
     * Filled in the order the adapter sends its notifications.
     */
    private val changes = mutableListOf<String>()

    @After
    fun tearDown() = stopKoin()

    /**
     * onRetry may be null, for a footer that offers no retry.
     */
    private fun adapter(onRetry: (() -> Unit)?) = LoadStateAdapter(onRetry).apply {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { changes += "inserted" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { changes += "changed" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { changes += "removed" }
        })
    }

    @Test
    fun showsAFooterWhileLoadingOrFailedOnly() {
        val adapter = adapter(null)
        val failed = LoadState.Error(RuntimeException("offline"))
        // Going from no row to Loading inserts the row.
        adapter.setLoadState(LoadState.Loading)
        // Loading to Error keeps one row and changes it.
        adapter.setLoadState(failed)
        // Setting the same Error again sends no notification.
        adapter.setLoadState(failed)
        assertEquals(1, adapter.itemCount)
        // NotLoading removes the row, so the record is inserted, changed, removed.
        adapter.setLoadState(LoadState.NotLoading)
        assertEquals(0, adapter.itemCount)
        assertEquals(listOf("inserted", "changed", "removed"), changes)
    }

    @Test
    fun aFailedLoadOffersARetryWhenOneIsGiven() {
        val activity = Robolectric.buildActivity(PlainBmaActivity::class.java).setup().get()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        var retries = 0
        val adapter = adapter { retries++ }
        adapter.setLoadState(LoadState.Error(RuntimeException("offline")))
        // View type 0, bound at position 0, the footer's only row.
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)
        val views = LoadStateItemBinding.bind(holder.itemView)
        // A failed state shows the message and hides the spinner.
        assertEquals(View.VISIBLE, views.errorMessage.visibility)
        assertEquals(View.GONE, views.loadingIcon.visibility)
        parent.addView(holder.itemView)
        // A click anywhere on the row calls onRetry.
        holder.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // clicks are allowed again a second later
        assertEquals(1, retries)

        val withoutRetry = adapter(null)
        // A loading state, expected to show the spinner and hide the error message.
        withoutRetry.setLoadState(LoadState.Loading)
        val loadingHolder = withoutRetry.onCreateViewHolder(parent, 0)
        withoutRetry.onBindViewHolder(loadingHolder, 0)
        val loadingViews = LoadStateItemBinding.bind(loadingHolder.itemView)
        assertEquals(View.GONE, loadingViews.errorMessage.visibility)
        assertEquals(View.VISIBLE, loadingViews.loadingIcon.visibility)
    }
}
