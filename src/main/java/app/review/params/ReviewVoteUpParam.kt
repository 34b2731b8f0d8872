package app.review.params

/**
 * Param to vote up a review
 *
 * @param reviewId The review ID to up vote
 */
data class ReviewVoteUpParam(
        val reviewId: Long
)
