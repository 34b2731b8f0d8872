/*
 * Forwards a click to the adapter's listener with the item id and the holder's layout position.
 */
package com.weldaza.fma.feature.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.fma.feature.profile.presentation.PassListItem

class PassItemClickListener(
    private val adapter: ProfilePassesAdapter,
    private val item: PassListItem,
    private val holder: RecyclerView.ViewHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Skipped silently when the reference or its target is null.
        adapter.listenerRef?.get()?.let { listener ->
            listener.invoke(item.id, holder.layoutPosition)
        }
    }
}
