/*
 * Handles a downvote by passing the review id to the remote source's reportRating call; the
 * interactor returns nothing to its caller.
 */
package com.weldaza.fma.feature.reviews.domain.interactor

import app.model.SuspendInvocable
import app.review.params.ReviewVoteDownParam
import com.weldaza.fma.core.data.remote.RatingRemoteSource

class ReviewVoteDown(
    private val reviewsService: RatingRemoteSource
) : SuspendInvocable<ReviewVoteDownParam, Unit> {

    override suspend operator fun invoke(params: ReviewVoteDownParam?) {
        // Null params throws IllegalArgumentException before any remote call is made.
        params?.let { reviewsService.reportRating(it.reviewId) }
            ?: throw IllegalArgumentException("Missing param")
    }
}
