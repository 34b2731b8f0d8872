package com.weldaza.fma.feature.video.domain.interactor

import com.google.android.exoplayer2.ExoPlayer

/** A video interactor that the video module builds; nothing calls it yet. */
class ExoPlayerInteractor(private val player: ExoPlayer)
