package com.weldaza.fma.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.weldaza.ohmsantihyogasingapore.R
import color.ColorUtils
import theme.ThemeUtils

/**
 * View that will be used as the background of the UserProfile.
 */
class ProfileBackgroundView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    companion object {

        /**
         * The default brightness to apply to the theme color. This is used to generate the
         * background color at the bottom of the gradient that is created by this View.
         */
        private const val DEFAULT_BRIGHTNESS = 0.2f

        /**
         * The height of the left and right sides of the background. This is a percentage of the
         * height of this View.
         */
        private const val SIDE_HEIGHT_FRACTION = 0.3f

        /**
         * The height of the control point for the cubic (curve) section of the background. This is
         * a percentage of the height of this view.
         */
        private const val CONTROL_POINT_HEIGHT_FRACTION = 0.7f
    }

    private val paint: Paint = Paint().apply {
        style = Paint.Style.FILL
        color = ThemeUtils.resolveColor(context, R.attr.brandColor)
    }
    private val path: Path = Path()

    /**
     * Depends on paint being initialized first, so paint must stay declared above this.
     */
    private val adjustedBrandColor: Int = ColorUtils.adjustBrightness(paint.color, DEFAULT_BRIGHTNESS)

    /**
     * Zero until onSizeChanged runs, so no shape is drawn before the first layout.
     */
    private var sideY = 0f
    private var curveY = 0f

    override fun onDraw(canvas: Canvas) {
        // Rebuilt on every draw: the filled shape is the top band with a curved lower edge, closed
        // back along the top.
        path.apply {
            reset()
            moveTo(0f, sideY)
            // The curve joins both side points and bulges toward curveY at mid-width; with height
            // 200, sides sit at 60 and the control point at 140.
            cubicTo(0f, sideY, width / 2f, curveY, width.toFloat(), sideY)
            lineTo(width.toFloat(), 0f)
            lineTo(0f, 0f)
            lineTo(0f, sideY)
        }
        canvas.drawPath(path, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        sideY = height * SIDE_HEIGHT_FRACTION
        curveY = height * CONTROL_POINT_HEIGHT_FRACTION
        // Rebuilt on each size change because the gradient spans the full height, from the brand
        // color at the top to the darkened color at the bottom.
        paint.shader = LinearGradient(0f, 0f, 0f, h.toFloat(), paint.color, adjustedBrandColor,
                Shader.TileMode.CLAMP)
    }
}
