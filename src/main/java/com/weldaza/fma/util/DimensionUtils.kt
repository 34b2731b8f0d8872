package com.weldaza.fma.util

import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.annotation.Px
import kotlin.math.roundToInt

object DimensionUtils {

    /** [dp] density-independent pixels as whole pixels of a screen with [displayMetrics]. */
    @Px
    @JvmStatic
    fun dpToPx(displayMetrics: DisplayMetrics, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics).roundToInt()
}
