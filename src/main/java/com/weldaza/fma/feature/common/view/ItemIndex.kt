package com.weldaza.fma.feature.common.view

/**
 * Set of cases used to represent index of some [RecyclerView] item.
 *
 */
sealed class ItemIndex {
    data class Index protected constructor(val position: Int) : ItemIndex()
    /**
     * Resolved per layout pass: FirstIndex is position 0, LastIndex is itemCount - 1.
     */
    object FirstIndex : ItemIndex()
    object LastIndex : ItemIndex()
}
