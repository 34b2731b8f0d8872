package video

import java.util.Date

/**
 * A video of the video catalog as the player and its lists show it.
 */
data class VideoSession(
    val id: String,
    val parentId: Long,
    val description: String,
    val descriptionMarkdown: String,
    val createdAt: Date,
    val updatedAt: Date,
    val durationMin: Int,
    val durationSec: Long,
    val languageCode: String,
    val thumbUrl: String?,
    val thumbMarkdown: String,
    val totalRatingScore: Int,
    val totalRatingCount: Int,
    val averageScore: Float,
    val instructor: String,
    val videoProgramGroup: ProgramGroup,
    val videoProgramDifficulty: Difficulty,
)
