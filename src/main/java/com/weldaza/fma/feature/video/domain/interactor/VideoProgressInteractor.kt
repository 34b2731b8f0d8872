package com.weldaza.fma.feature.video.domain.interactor

import player.ExoPlayerWrapper

/** Stores where the player is in its video. */
class VideoProgressInteractor(
    private val getPlaybackState: ExoPlayerWrapper,
    private val updateLastKnownVideoState: UpdateLastKnownVideoState,
) {
    suspend operator fun invoke() = updateLastKnownVideoState(getPlaybackState.currentState())
}
