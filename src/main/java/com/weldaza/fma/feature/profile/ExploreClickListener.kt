/*
 * Forwards a click to the adapter's row-action listener with the bound item's action, doing
 * nothing if no listener remains.
 */
package com.weldaza.fma.feature.profile

import android.view.View
import com.weldaza.fma.feature.profile.presentation.UnavailablePassState

class ExploreClickListener(
    private val adapter: PassesListAdapter,
    private val item: UnavailablePassState
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.listenerRef?.get()?.let { listener ->
            listener.invoke(item.action)
        }
    }
}
