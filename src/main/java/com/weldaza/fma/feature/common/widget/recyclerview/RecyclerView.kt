/*
 * Finds an adapter of the given type, either the attached adapter itself or the first matching
 * child of a ConcatAdapter.
 */
package com.weldaza.fma.feature.common.widget.recyclerview

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

@Suppress("UNCHECKED_CAST")
fun <R : Any> RecyclerView.findAdapter(type: Class<R>): R? {
    return when {
        type.isInstance(adapter) -> adapter as R
        // Only direct children are searched, and no match yields null.
        adapter is ConcatAdapter -> (adapter as? ConcatAdapter)?.adapters
            ?.filterIsInstance(type)
            ?.firstOrNull()
        else -> null
    }
}
