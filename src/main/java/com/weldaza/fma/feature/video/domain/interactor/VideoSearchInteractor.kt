package com.weldaza.fma.feature.video.domain.interactor

import com.weldaza.fma.feature.video.domain.VideoDataSource

/** A video interactor that the video module builds; nothing calls it yet. */
class VideoSearchInteractor(private val videoDataSource: VideoDataSource)
