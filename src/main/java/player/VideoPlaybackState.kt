package player

/** The player's state: whether it [isPlaying], the video it holds, where in it and how long it is. */
class VideoPlaybackState(
    val isPlaying: Boolean,
    private val videoId: String,
    private val positionMillis: Long,
    private val durationMillis: Long,
) {
    fun videoId() = videoId

    fun positionMillis() = positionMillis

    fun durationMillis() = durationMillis
}
