package com.weldaza.fma.feature.common.view

/**
 * Enum verbosely representing sides of some object.
 *
 */
enum class Side {
    /**
     * ALL sets every side of the offset to the same spacing.
     */
    TOP, LEFT, RIGHT, BOTTOM, ALL
}
