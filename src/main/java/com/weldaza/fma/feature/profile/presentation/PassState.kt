package com.weldaza.fma.feature.profile.presentation

import app.model.PassEntity

/**
 * A row of the passes tab: a pass ([Item], active when [Item.checked]) or the "no passes" row.
 */
sealed class PassState(val isActive: Boolean) {
    /**
     * An item's isActive is its checked flag.
     */
    data class Item(val checked: Boolean, val entity: PassEntity) : PassState(checked)
    /**
     * The "no passes" row always counts as active.
     */
    object PassesUnavailable : PassState(true)
}
