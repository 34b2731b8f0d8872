/*
 * Fetches the selected studio's catalog in two calls: first its categories, then the videos of all
 * of them.
 */
package com.weldaza.fma.feature.video.domain.interactor

import com.galrelor.videoplayer.data.remote.mapper.VideoFacet
import com.weldaza.fma.feature.video.domain.VideoDataSource
import wellness.VirtualWellnessStudioSelectionService

/** The selected studio's videos by category. */
class VideoCatalogInteractor(
    private val studioSelection: VirtualWellnessStudioSelectionService,
    private val videoDataSource: VideoDataSource,
) {
    suspend operator fun invoke(): List<VideoFacet> {
        // The studio id is read once, so both calls use the same studio.
        val studioId = studioSelection.getSelectedStudioId()
        return videoDataSource.facets(studioId, videoDataSource.categories(studioId))
    }
}
