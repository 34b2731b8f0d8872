/*
 * Sorts a playback state's position into start, middle or end and stores it through the
 * repository, while a null state stores nothing.
 */
package com.weldaza.fma.feature.video.domain.interactor

import app.model.SuspendInvocable
import java.util.concurrent.TimeUnit
import player.VideoPlaybackState
import video.PlaybackPosition
import video.VideoRepository

/**
 * Stores the state of a video playback.
 */
class UpdateLastKnownVideoState(
    private val virtualWellnessRepository: VideoRepository,
) : SuspendInvocable<VideoPlaybackState, Unit> {
    override suspend fun invoke(videoPlaybackState: VideoPlaybackState?) {
        virtualWellnessRepository.run {
            videoPlaybackState?.let { state ->
                val endDuration = state.durationMillis() - TimeUnit.SECONDS.toMillis(5)
                // Positions up to 10 000 ms count as start, and positions from five seconds before
                // the end count as end. For example, with a 60 000 ms duration, position 57 000
                // gives End and 30 000 gives Middle at that position.
                val playbackPosition: PlaybackPosition =
                    when (state.positionMillis()) {
                        in 0..TimeUnit.SECONDS.toMillis(10) ->
                            PlaybackPosition.Start(state.videoId())
                        in endDuration..Integer.MAX_VALUE -> PlaybackPosition.End(state.videoId())
                        else -> PlaybackPosition.Middle(
                            state.videoId(),
                            state.positionMillis()
                        )
                    }
                updatePosition(playbackPosition)
            }
        }
    }
}
