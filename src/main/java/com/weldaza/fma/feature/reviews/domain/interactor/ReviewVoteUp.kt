/*
 * Sends an upvote for one review by passing its id to voteUpRating on the remote source; the
 * caller gets nothing back.
 */
package com.weldaza.fma.feature.reviews.domain.interactor

import app.model.SuspendInvocable
import app.review.params.ReviewVoteUpParam
import com.weldaza.fma.core.data.remote.RatingRemoteSource

class ReviewVoteUp(
    private val reviewsService: RatingRemoteSource
) : SuspendInvocable<ReviewVoteUpParam, Unit> {

    override suspend operator fun invoke(params: ReviewVoteUpParam?) {
        // Null params throws IllegalArgumentException, so no vote is sent.
        params?.let { reviewsService.voteUpRating(it.reviewId) }
            ?: throw IllegalArgumentException("Missing param")
    }
}
