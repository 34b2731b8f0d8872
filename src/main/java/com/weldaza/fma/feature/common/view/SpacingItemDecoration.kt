package com.weldaza.fma.feature.common.view

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.ItemDecoration] that calculates the spacing of an item
 * at [index] in a specified [direction].
 *
 */
class SpacingItemDecoration(
    private val index: ItemIndex,
    private val direction: Side,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    /**
     * @param outRect Rect that represents the offsets that determine an item spacing in a [RecyclerView]
     * @param position Adapter position of the item in the [RecyclerView]
     * @param parent RecyclerView that the item resides in.
     */
    override fun getItemOffsets(
        outRect: Rect,
        position: Int,
        parent: RecyclerView
    ) {
        // Only the single matching position gets offsets; every other item returns with outRect
        // untouched.
        val shouldApplySpacing: Boolean = when (val currentIndex = index) {
            is ItemIndex.Index -> {
                position == currentIndex.position
            }
            ItemIndex.FirstIndex -> {
                position == 0
            }
            ItemIndex.LastIndex -> {
                // No adapter or an empty one gives -1, which matches no position; with 5 items,
                // position 4 matches.
                position == (parent.adapter?.itemCount ?: 0) - 1
            }
        }

        if (!shouldApplySpacing) {
            return
        }

        // Only the named side is written; the other sides keep their incoming values.
        when (direction) {
            Side.TOP -> {
                outRect.top = spacing
            }
            Side.LEFT -> {
                outRect.left = spacing
            }
            Side.RIGHT -> {
                outRect.right = spacing
            }
            Side.BOTTOM -> {
                outRect.bottom = spacing
            }
            Side.ALL -> {
                outRect.top = spacing
                outRect.left = spacing
                outRect.right = spacing
                outRect.bottom = spacing
            }
        }
    }
}
