package app.mapper

import app.model.ReviewResponse2
import com.galrelor.domain.ReviewResponse

fun ReviewResponse.toReviewResponse(): ReviewResponse2 {
    return ReviewResponse2(
        id = id,
        reviewId = reviewId,
        responseText = responseText ?: "",
        respondedDate = dateRespondedDate,
        isDeleted = isDeleted,
    )
}
