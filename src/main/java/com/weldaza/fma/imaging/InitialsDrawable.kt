/*
 * Draws the given initials centred on a filled circle, sizing both from the current bounds at each
 * draw. Alpha and the colour filter apply to both paints.
 */
package com.weldaza.fma.imaging

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.weldaza.ohmsantihyogasingapore.R
import theme.ThemeUtils

/**
 * A member's initials in white on a circle of the brand colour: the profile picture of a member who has none.
 */
class InitialsDrawable(context: Context, private val initials: String) : Drawable() {

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ThemeUtils.resolveColor(context, R.attr.brandColor)
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = android.graphics.Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        // The circle fits the shorter side: bounds of 100 by 60 give a radius of 30.
        val radius = minOf(bounds.width(), bounds.height()) / 2f
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, circlePaint)
        // The text size follows the radius: a radius of 30 gives 24 px.
        textPaint.textSize = radius * 0.8f
        // Ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the middle of the glyphs sits on the centre.
        val baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(initials, bounds.exactCenterX(), baseline, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        circlePaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        circlePaint.colorFilter = colorFilter
        textPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
