package color

import android.graphics.Color
import androidx.annotation.ColorInt

object ColorUtils {
    /**
     * The [color] with its brightness (HSV value) scaled by [factor]; alpha is kept.
     */
    @ColorInt
    @JvmStatic
    fun adjustBrightness(@ColorInt color: Int, factor: Float): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] = (hsv[2] * factor).coerceIn(0f, 1f)
        return Color.HSVToColor(Color.alpha(color), hsv)
    }
}
