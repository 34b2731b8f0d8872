package app.review.params

/**
 * Param to retrieve a review
 *
 * @param reviewId the ID of the review to retrieve
 */
data class GetReviewParam(
        val reviewId: Long
)
