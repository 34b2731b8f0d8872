/*
 * Maps a video module DTO to its entity, defaulting missing text to empty strings and duration to
 * 0.
 */
package app.mapper

import app.api.model.VideoModuleDto
import app.model.VideoModuleEntity
import video.Difficulty
import java.util.Locale

/**
 * imageUrl stays nullable. Difficulty.parse receives both the lower-cased and the raw value.
 */
fun VideoModuleDto.toVideoModule() = VideoModuleEntity(
    videoId = videoId ?: "",
    imageUrl = imageUrl,
    difficulty = Difficulty.parse(difficulty?.lowercase(Locale.getDefault()), difficulty),
    instructorName = instructorName ?: "",
    title = title ?: "",
    categoryName = categoryName ?: "",
    durationInSeconds = duration ?: 0L,
)
