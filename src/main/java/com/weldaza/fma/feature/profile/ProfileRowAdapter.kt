/*
 * Subclasses bind the rows. The base keeps the items, inflates the same row layout for every
 * position and gives each Row two helpers: show resets the row, and action then adds the main
 * button. Recycled rows keep whatever a previous bind set. Because show hides every button and
 * clears the row's click, calling it before action leaves only the buttons meant for the current
 * item.
 */
package com.weldaza.fma.feature.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.weldaza.ohmsantihyogasingapore.R

/** A list of [T] shown in the profile tabs' rows: a title, a detail and up to three buttons. */
abstract class ProfileRowAdapter<T> : RecyclerView.Adapter<ProfileRowAdapter.Row>() {
    /**
     * Subclasses can read the items, but the list is replaced only through submit.
     */
    protected var items: List<T> = emptyList()
        private set

    /**
     * Keeps the given list object as it is, without copying it. Later changes to that list reach
     * the screen only on a later submit.
     */
    fun submit(items: List<T>) {
        this.items = items
        // Rebinds every row, with no diff or item animations.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Passes false for attachToRoot because RecyclerView adds the row view to its parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.profile_item_row, parent, false))

    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = ViewCompat.requireViewById(view, R.id.item_title)
        val detail: TextView = ViewCompat.requireViewById(view, R.id.item_detail)
        val action: TextView = ViewCompat.requireViewById(view, R.id.item_action)
        val join: View = ViewCompat.requireViewById(view, R.id.item_join)
        val share: View = ViewCompat.requireViewById(view, R.id.item_share)
        // Captures the layout's own detail colours when the row is created, so show can restore
        // them after a bind has recoloured the detail text.
        private val detailColors = detail.textColors

        /** Shows [title] (after [icon]) and [detail], with no button and no click. */
        fun show(title: String, detail: String, @DrawableRes icon: Int = 0) {
            this.title.text = title
            // An icon of 0 sets no start drawable, so a row shown without an icon also loses one
            // left by a previous bind.
            this.title.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
            this.detail.text = detail
            this.detail.setTextColor(detailColors)
            // Join and share appear only where subclass code shows them; action shows only the
            // main button.
            listOf(action, join, share).forEach { it.isVisible = false }
            itemView.setOnClickListener(null)
        }

        // Shows only the main button. The row's own click and the join and share buttons stay as
        // show left them.
        fun action(label: String, onClick: () -> Unit) {
            action.isVisible = true
            action.text = label
            action.setOnClickListener { onClick() }
        }
    }
}
