/*
 * Maps API video responses to VideoSession domain objects, which VideoFacet groups under a
 * category. Each video's category is looked up in the repository one after another, falling back
 * to Category.UNKNOWN, and fields the API lacks get fixed defaults.
 */
package com.galrelor.videoplayer.data.remote.mapper

import apimodel.VideoResponse
import domain.Category
import domain.CategoryRef
import domain.CategoryRepository
import java.util.Date
import java.util.concurrent.TimeUnit
import video.Difficulty
import video.ProgramGroup
import video.VideoSession

/** The videos of a category: the category with its number of videos, and the videos. */
data class VideoFacet(val categoryRef: CategoryRef, val videos: List<VideoSession>)

/** The videos of the studio [studioId], each in its category, with their number. */
suspend fun List<VideoResponse>.toVideos(studioId: Long, repository: CategoryRepository): Pair<List<VideoSession>, Int> {
    val videos = map { video ->
        val category = video.categoryId?.let { repository.findCategory(it) } ?: Category.UNKNOWN
        // Timestamps are the time of mapping and ratings are zeroed. durationMin truncates, e.g.
        // 150 seconds gives 2, and a null duration gives 0 for both duration fields.
        VideoSession(
            id = video.id.orEmpty(),
            parentId = studioId,
            description = video.title.orEmpty(),
            descriptionMarkdown = video.description.orEmpty(),
            createdAt = Date(),
            updatedAt = Date(),
            durationMin = TimeUnit.SECONDS.toMinutes(video.durationSeconds ?: 0).toInt(),
            durationSec = video.durationSeconds ?: 0,
            languageCode = "",
            thumbUrl = video.thumbnailUrl,
            thumbMarkdown = "",
            totalRatingScore = 0,
            totalRatingCount = 0,
            averageScore = 0f,
            instructor = video.instructor.orEmpty(),
            videoProgramGroup = ProgramGroup.Category(category.id, category.name, category.description),
            videoProgramDifficulty = Difficulty.parse(video.difficulty, null),
        )
    }
    /**
     * The count is just the list size, one per response.
     */
    return videos to videos.size
}
