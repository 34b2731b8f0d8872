/*
 * Forwards a click to the adapter's listener with the item's secondary action button and the
 * holder's layout position.
 */
package com.weldaza.fma.feature.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.feature.profile.presentation.UpcomingVisitView

class InactiveItemClickListener(
    private val adapter: ProfilePassesAdapter,
    private val item: UpcomingVisitView,
    private val holder: RecyclerView.ViewHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The position is read at click time, not at construction.
        adapter.listenerRef?.get()?.let { listener ->
            listener.invoke(item.secondaryActionButton, holder.layoutPosition)
        }
    }
}
