/*
 * Fills an empty-state view binding in one of three modes: a plain message, a message with an
 * optional action button, or an error with a refresh button. Each mode tints its icon with the
 * same neutral color and hides the subheader when its text is blank. Every mode sets the
 * visibility of both buttons, so reusing a binding does not keep buttons from an earlier mode.
 */
package com.weldaza.fma.feature.common.view

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.weldaza.ohmsantihyogasingapore.R
import databinding.EmptyViewBinding
import drawable.tint
import theme.ThemeUtils

fun EmptyViewBinding.showEmpty(header: String, subHeader: String, @DrawableRes drawableRes: Int) {
    val background = ThemeUtils.tintDrawable(
        root.context,
        ContextCompat.getColor(root.context, R.color.aurora_neutral_2),
        drawableRes
    )
    emptyActionButton.isGone = true
    emptyImage.setImageDrawable(background)
    emptyHeader.text = header
    emptySubHeader.isGone = subHeader.isBlank()
    emptySubHeader.text = subHeader
    refreshButton.isGone = true
}

fun EmptyViewBinding.showEmptyWithAction(
    header: String,
    subHeader: String,
    @DrawableRes drawableRes: Int,
    actionText: String? = null,
    action: ((View) -> Unit)? = null
) {
    val background = ThemeUtils.tintDrawable(
        root.context,
        ContextCompat.getColor(root.context, R.color.aurora_neutral_2),
        drawableRes
    )
    with(emptyActionButton) {
        // The button shows only when an action is given; actionText alone does not make it
        // visible.
        isGone = action == null
        text = actionText
        // The listener is set even when the button is hidden, and with no action a click does
        // nothing.
        setDebouncedOnClick { action?.invoke(it) }
    }
    emptyImage.setImageDrawable(background)
    emptyHeader.text = header
    emptySubHeader.isGone = subHeader.isBlank()
    emptySubHeader.text = subHeader
    refreshButton.isGone = true
}

fun EmptyViewBinding.showError(
    header: String,
    subHeader: String,
    refreshAction: (View) -> Unit
) {
    val refreshDrawable = ThemeUtils.tintDrawable(
        root.context,
        ContextCompat.getColor(root.context, R.color.aurora_neutral_2),
        R.drawable.ic_error
    )
    emptyImage.setImageDrawable(refreshDrawable)
    emptyHeader.text = header
    emptySubHeader.isGone = subHeader.isBlank()
    emptySubHeader.text = subHeader
    emptyActionButton.isGone = true
    // This is set to visible explicitly because an earlier showEmpty or showEmptyWithAction call
    // on the same binding leaves it gone.
    refreshButton.isVisible = true
    refreshButton.compoundDrawables.tint(root.context, R.attr.brandColorSecondary)
    refreshButton.setDebouncedOnClick { refreshAction(it) }
}
