package com.weldaza.fma.feature.video.domain.interactor

import com.weldaza.fma.feature.video.domain.VideoDataSource
import com.weldaza.fma.feature.video.presentation.VideoPlayerView
import wellness.VirtualWellnessStudioSelectionService

/** A video of the selected studio, as the player shows it. */
class VideoDetailInteractor(
    private val studioSelection: VirtualWellnessStudioSelectionService,
    private val videoDataSource: VideoDataSource,
) {
    suspend operator fun invoke(videoId: String): VideoPlayerView =
        videoDataSource.video(studioSelection.getSelectedStudioId(), videoId)
}
