package com.weldaza.fma.feature.video.domain.interactor

import com.google.android.exoplayer2.ExoPlayer
import player.ExoPlayerHelper
import player.ExoPlayerWrapper

/** A video interactor that the video module builds; nothing calls it yet. */
class PlayerControlInteractor(
    private val player: ExoPlayer,
    private val getCurrentVideoPositionMillis: ExoPlayerHelper,
    private val getPlaybackState: ExoPlayerWrapper,
)
