/*
 * Builds a VideoFacet from an API facet: its category resolved through the repository, plus the
 * facet's videos and their count.
 */
package com.galrelor.videoplayer.data.remote.mapper

import dto.VideoFacetDto
import domain.CategoryRef
import domain.CategoryRepository
import domain.Category
import video.VideoSession

suspend fun VideoFacetDto.toDomain(studioId: Long, repository: CategoryRepository): VideoFacet {
    val category = this.id?.let { repository.findCategory(it) } ?: Category.UNKNOWN
    // A null video list yields no videos and a count of 0.
    val videos = this.videos?.toVideos(studioId, repository) ?: (emptyList<VideoSession>() to 0)
    return VideoFacet(
        categoryRef = CategoryRef(
            category = category,
            count = videos.second
        ),
        videos = videos.first
    )
}
