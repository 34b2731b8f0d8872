package video

/** The member's video data kept on the device. */
interface VideoRepository {
    suspend fun updatePosition(position: PlaybackPosition)

    suspend fun clearVideos()
}
