/*
 * Maps VideoApi responses for one studio into domain values. Mapping videos needs the studio's
 * categories, which callers fetch with categories first and then pass in. Those categories are
 * wrapped as a CategoryRepository for the mappers.
 */
package com.weldaza.fma.feature.video.domain

import com.galrelor.videoplayer.data.remote.mapper.VideoFacet
import com.galrelor.videoplayer.data.remote.mapper.toCategory
import com.galrelor.videoplayer.data.remote.mapper.toCategoryRef
import com.galrelor.videoplayer.data.remote.mapper.toDomain
import com.galrelor.videoplayer.data.remote.mapper.toResolution
import com.galrelor.videoplayer.data.remote.mapper.toVideos
import com.weldaza.fma.feature.video.presentation.VideoPlayerView
import domain.Category
import domain.CategoryRepository
import domain.findCategory
import network2.VideoApi

/** A studio's video catalog from the video back end. */
class VideoDataSource(private val videoApi: VideoApi) {

    /**
     * A response with no categories list gives an empty list.
     */
    suspend fun categories(studioId: Long): List<Category> =
        videoApi.getCategories(studioId).categories.orEmpty().map { it.toCategory() }

    /** The studio's videos of each of [categories]. */
    suspend fun facets(studioId: Long, categories: List<Category>): List<VideoFacet> =
        videoApi.getVideoCollections(studioId, categoryIds = categories.map { it.id })
            .facets.orEmpty().map { it.toDomain(studioId, categories.asRepository()) }

    suspend fun videos(studioId: Long, categoryId: String, categories: List<Category>): VideoFacet {
        val response = videoApi.getVideos(studioId, categoryId = categoryId)
        val (videos, _) = response.videos.orEmpty().toVideos(studioId, categories.asRepository())
        // The facet's category is the response's category, resolved against the list that was
        // passed in.
        return VideoFacet(response.category.toCategoryRef(categories), videos)
    }

    /** The video [videoId] as the player shows it. */
    suspend fun video(studioId: Long, videoId: String): VideoPlayerView {
        val video = videoApi.getVideo(studioId, videoId)
        // Each missing field falls back to a default: empty text, a 16:9 aspect ratio (about 1.78)
        // when no resolution is given, and a duration of 0 seconds.
        return VideoPlayerView(
            videoId = video.id.orEmpty(),
            thumbnailUrl = video.thumbnailUrl.orEmpty(),
            videoPlaybackUrl = video.playbackUrl.orEmpty(),
            aspectRatio = video.resolution?.toResolution()?.aspectRatio ?: (16f / 9f),
            durationSeconds = video.durationSeconds ?: 0,
            videoTitle = video.title.orEmpty(),
            instructor = video.instructor.orEmpty(),
            description = video.description.orEmpty(),
        )
    }

    /**
     * Lookups by id search the given list through findCategory, with no further request.
     */
    private fun List<Category>.asRepository() = object : CategoryRepository {
        override suspend fun findCategory(id: String) = this@asRepository.findCategory(id)
    }
}
