/*
 * Copies a ConstraintLayout's current constraints into a new ConstraintSet, lets a block edit that
 * copy, then applies it back to the same layout, with optional animation.
 */
package com.weldaza.fma.feature.common.view

import android.transition.TransitionManager
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintSet.cloneSetFor(layout: ConstraintLayout): ConstraintSet {
    return apply {
        clone(layout)
    }
}

fun ConstraintSet.setViewVisible(view: View, visible: Boolean) {
    // ConstraintSet addresses views by id, so a view without one is left unchanged.
    if (view.id != View.NO_ID) {
        setVisibility(view.id, if (visible) View.VISIBLE else View.GONE)
    }
}

fun ConstraintLayout.updateConstraints(block: ConstraintSet.() -> Unit) {
    ConstraintSet()
        .cloneSetFor(this)
        .apply(block)
        .applyTo(this)
}

/**
 * Attempts to animate changes applied to constraintSet.
 */
fun ConstraintLayout.animateConstraints(block: ConstraintSet.() -> Unit) {
    // This must run before updateConstraints so the transition records the layout's state before
    // the change.
    TransitionManager.beginDelayedTransition(this)
    updateConstraints(block)
}
