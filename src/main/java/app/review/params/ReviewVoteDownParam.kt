package app.review.params

/**
 * Param to vote down a review
 *
 * @param reviewId The review ID to down vote
 */
data class ReviewVoteDownParam(
        val reviewId: Long
)
