/*
 * Converts a video module entity into a VideoSession, copying id, title, duration in seconds,
 * image, instructor, category name and difficulty.
 */
package app.home.mapper

import app.model.VideoModuleEntity
import java.util.Date
import video.ProgramGroup
import video.VideoSession

fun VideoModuleEntity.toVideoSession(): VideoSession {
    // Fields the module lacks are zero or empty. Created and updated times are both the moment of
    // the call. durationMin stays 0 while durationSec carries the full length, and the category
    // keeps only its name, with its other two values empty.
    return VideoSession(
        id = this.videoId,
        parentId = 0L,
        description = this.title,
        descriptionMarkdown = "",
        createdAt = Date(),
        updatedAt = Date(),
        durationMin = 0,
        durationSec = this.durationInSeconds,
        languageCode = "",
        thumbUrl = this.imageUrl,
        thumbMarkdown = "",
        totalRatingScore = 0,
        totalRatingCount = 0,
        averageScore = 0.0f,
        instructor = this.instructorName,
        videoProgramGroup = ProgramGroup.Category("", this.categoryName, ""),
        videoProgramDifficulty = this.difficulty
    )
}
