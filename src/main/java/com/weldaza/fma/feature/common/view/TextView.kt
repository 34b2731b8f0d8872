package com.weldaza.fma.feature.common.view

import android.os.Build.VERSION.SDK_INT
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils.TruncateAt
import android.widget.TextView
import androidx.core.text.PrecomputedTextCompat

/**
 * Creates a new StaticLayout from this layout.
 *
 * This layout has to provide different kind of information for the StaticLayout creation.
 *
 * @attr ref android.R.styleable#TextView_breakStrategy
 * @attr ref android.R.styleable#TextView_hyphenationFrequency
 *
 * @param precomputedText the text to render
 * @param leftIndents the left indents per line
 * @param rightIndents the right indents per line
 * @param maxLines the maximum number of lines. For unbounded lines, use Int.MAX_VALUE.
 * @param ellipsize your ellipsize
 * @param includeFontPadding the value indicates whether this layout includes font padding or not.
 * @param justificationMode A justification
 * @param useLineSpacingFromFallbacks whether to expand linespacing based on fallback fonts
 * @return a newly constructed StaticLayout object
 */
fun android.text.Layout.buildStaticLayout(
    precomputedText: PrecomputedTextCompat,
    leftIndents: IntArray?,
    rightIndents: IntArray?,
    maxLines: Int,
    ellipsize: TruncateAt?,
    includeFontPadding: Boolean,
    justificationMode: Int,
    useLineSpacingFromFallbacks: Boolean
): StaticLayout =
    if (SDK_INT >= 23) {
        // Break strategy and hyphenation come from the precomputed text's params; width, paint,
        // alignment and spacing come from this layout.
        StaticLayout.Builder.obtain(precomputedText, 0, precomputedText.length, paint, width)
            .setMaxLines(maxLines)
            .setAlignment(alignment)
            .setBreakStrategy(precomputedText.params.breakStrategy)
            .setEllipsize(ellipsize)
            .setEllipsizedWidth(ellipsizedWidth)
            .setIncludePad(includeFontPadding)
            .setLineSpacing(spacingAdd, spacingMultiplier)
            .setHyphenationFrequency(precomputedText.params.hyphenationFrequency)
            .setIndents(leftIndents, rightIndents)
            .apply {
                // Each setter is called only from the API level that added it; below that level
                // the argument is dropped.
                if (SDK_INT >= 26) {
                    setJustificationMode(justificationMode)
                }
                if (SDK_INT >= 28) {
                    setUseLineSpacingFromFallbacks(useLineSpacingFromFallbacks)
                }
                if (SDK_INT >= 29) {
                    // A null direction leaves the builder's default in place.
                    precomputedText.params.textDirection?.let {
                        setTextDirection(it)
                    }
                }
            }.build()
    } else {
        // Before API 23, StaticLayout did not have builder.
        StaticLayout(
            precomputedText, 0, precomputedText.length, paint, width, alignment,
            spacingMultiplier, spacingAdd, includeFontPadding, ellipsize,
            ellipsizedWidth
        )
    }

/**
 * TextView.getLayout() is null until the view is first laid out, so call this afterwards. Below
 * API 23, maxLines and indents have no effect.
 */
fun android.widget.TextView.buildTextViewLayout(
    precomputedTextCompat: PrecomputedTextCompat,
    maxLines: Int = this.maxLines,
    leftIndents: IntArray? = null,
    rightIndents: IntArray? = null
): android.text.StaticLayout = layout.buildStaticLayout(
    precomputedTextCompat,
    leftIndents,
    rightIndents,
    maxLines,
    ellipsize,
    includeFontPadding,
    if (SDK_INT >= 26) justificationMode else Layout.JUSTIFICATION_MODE_NONE,
    if (SDK_INT >= 28) isFallbackLineSpacing else false
)

/**
 * Returns a [IntRange] for the number of lines in the [Layout].
 */
fun Layout.lineRange(): IntRange = 0..lineCount - 1

/**
 * Determines whether there is an ellipsis after the layout of
 * this [TextView] has been calculated.
 */
suspend fun TextView.isEllipsized(): Boolean {
    // The layout is read only after waiting, since it is null before the first layout pass.
    awaitLayout()
    return layout.hasEllipsis()
}

/**
 * @return Returns `true` if this [Layout] has an ellipsis from `[0, lineCount]`, `false` otherwise.
 */
fun Layout.hasEllipsis(): Boolean {
    val lines = lineRange()
    val lastIndex = lines.last

    // With zero lines the range is 0..-1, so last is -1; this guard keeps reduce from throwing on
    // an empty list.
    return if (lastIndex < 0) {
        false
    } else if (lastIndex == 0) {
        isLineEllipsized(0)
    } else {
        lines.map { isLineEllipsized(it) }.reduce { acc, ellipsized -> acc || ellipsized }
    }
}

/**
 * @param lineIndex Index of the line (not char index) to determine if it is ellipsized.
 *
 * @return `true` if line is ellipsized, `false` otherwise.
 */
fun Layout.isLineEllipsized(lineIndex: Int): Boolean {
    val range = lineRange()
    // An out-of-range index returns false instead of reaching getEllipsisCount.
    val inRange = lineIndex <= range.last && range.first <= lineIndex
    return inRange && getEllipsisCount(lineIndex) > 0
}
