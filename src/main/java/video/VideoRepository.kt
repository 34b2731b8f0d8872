package video

/** The on-demand videos kept on the device for the member. */
interface VideoRepository {
    suspend fun clearVideos()
}
