/*
 * Immutable summary of one video: its id, optional image URL, difficulty, title, instructor,
 * category and length in seconds.
 */
package app.model

import video.Difficulty

data class VideoModuleEntity(
    val videoId: String,
    val imageUrl: String?,
    val difficulty: Difficulty,
    val title: String,
    val instructorName: String,
    val categoryName: String,
    val durationInSeconds: Long
)
