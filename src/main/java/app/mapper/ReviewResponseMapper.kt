/*
 * Maps a domain review response into a ReviewResponseEntity. A null text becomes empty, and
 * dateRespondedDate becomes respondedDate.
 */
package app.mapper

import app.model.ReviewResponseEntity
import com.galrelor.domain.ReviewResponse

fun ReviewResponse.toReviewResponse(): ReviewResponseEntity {
    return ReviewResponseEntity(
        id = id,
        reviewId = reviewId,
        responseText = responseText ?: "",
        respondedDate = dateRespondedDate,
        isDeleted = isDeleted,
    )
}
