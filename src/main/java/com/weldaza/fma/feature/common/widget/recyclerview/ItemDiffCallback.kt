package com.weldaza.fma.feature.common.widget.recyclerview

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    /**
     * Identity uses equals(), so a changed item shows as removal plus insertion.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    /**
     * Contents are always assumed to be the same, so no change animation is run.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return true
    }
}
