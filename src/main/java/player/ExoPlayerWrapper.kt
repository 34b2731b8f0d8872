package player

import com.google.android.exoplayer2.ExoPlayer

/** Reads the state of [player] (on the player's thread); the video is the media item's id. */
class ExoPlayerWrapper(private val player: ExoPlayer) {

    fun currentState() = VideoPlaybackState(
        player.isPlaying,
        player.currentMediaItem?.mediaId.orEmpty(),
        player.currentPosition,
        player.duration,
    )
}
