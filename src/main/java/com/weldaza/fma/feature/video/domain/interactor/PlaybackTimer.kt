package com.weldaza.fma.feature.video.domain.interactor

/** A video interactor that the video module builds; nothing calls it yet. */
class PlaybackTimer
