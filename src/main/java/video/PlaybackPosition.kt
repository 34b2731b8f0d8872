package video

/** Where the member stopped in a video: near its start, in its middle at [Middle.positionMillis], or near its end. */
sealed class PlaybackPosition {
    abstract val videoId: String

    data class Start(override val videoId: String) : PlaybackPosition()

    data class Middle(override val videoId: String, val positionMillis: Long) : PlaybackPosition()

    data class End(override val videoId: String) : PlaybackPosition()
}
