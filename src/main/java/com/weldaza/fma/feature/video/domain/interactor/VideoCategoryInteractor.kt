/*
 * Fetches one category's videos for the selected studio. It reads the studio's categories first so
 * that the videos' categories can be resolved.
 */
package com.weldaza.fma.feature.video.domain.interactor

import com.galrelor.videoplayer.data.remote.mapper.VideoFacet
import com.weldaza.fma.feature.video.domain.VideoDataSource
import wellness.VirtualWellnessStudioSelectionService

/** The selected studio's videos of one category. */
class VideoCategoryInteractor(
    private val studioSelection: VirtualWellnessStudioSelectionService,
    private val videoDataSource: VideoDataSource,
) {
    suspend operator fun invoke(categoryId: String): VideoFacet {
        val studioId = studioSelection.getSelectedStudioId()
        // The categories are fetched again on each call, because nothing is kept here between
        // calls.
        return videoDataSource.videos(studioId, categoryId, videoDataSource.categories(studioId))
    }
}
