package domain

/** The resolution of a video (its frame's width and height), from which its aspect ratio is had. */
data class Resolution(val width: Int, val height: Int) {

    /**
     * The Float division keeps fractions: 1920×1080 gives 1.777… A height of 0 gives Infinity (NaN
     * if width is also 0), not an exception.
     */
    val aspectRatio: Float
        get() = width.toFloat() / height

    companion object {
        fun create(width: Int, height: Int) = Resolution(width, height)
    }
}
