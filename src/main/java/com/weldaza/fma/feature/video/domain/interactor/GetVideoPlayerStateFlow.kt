/*
 * Turns player listener callbacks into a cold Flow of playback states, reading each state from
 * ExoPlayerWrapper.
 */
package com.weldaza.fma.feature.video.domain.interactor

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import player.ExoPlayerWrapper
import player.VideoPlaybackState

/** The player's state now and each time it starts or stops playing; collected on the player's thread. */
class GetVideoPlayerStateFlow(
    private val player: ExoPlayer,
    private val getPlaybackState: ExoPlayerWrapper,
) {
    operator fun invoke(): Flow<VideoPlaybackState> = callbackFlow {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                trySend(getPlaybackState.currentState())
            }
        }
        // The current state is sent before the listener is added, so each collector gets one state
        // at once, even if playback never changes.
        send(getPlaybackState.currentState())
        player.addListener(listener)
        // Cancelling the collection removes the listener.
        awaitClose { player.removeListener(listener) }
    }
}
