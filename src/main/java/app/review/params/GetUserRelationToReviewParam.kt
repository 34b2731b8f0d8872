package app.review.params

/**
 * Param to retrieve a User's active relationship to a review
 *
 * @param reviewId the review ID to get relationship to
 */
data class GetUserRelationToReviewParam(
        val reviewId: Long
)
