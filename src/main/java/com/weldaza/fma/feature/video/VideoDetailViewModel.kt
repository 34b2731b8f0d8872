package com.weldaza.fma.feature.video

import androidx.lifecycle.ViewModel
import com.weldaza.fma.feature.video.domain.interactor.VideoDetailInteractor

/** A video's detail screen; nothing calls it yet. */
class VideoDetailViewModel(private val videoDetailInteractor: VideoDetailInteractor) : ViewModel()
