/*
 * Asks the remote rating source for the user's relation to one review, given only its id, and
 * turns the answer into a VoteType through toReviewRelation.
 */
package com.weldaza.fma.feature.reviews.domain.interactor

import app.mapper.toReviewRelation
import app.model.SuspendInvocable
import app.model.VoteType
import app.review.params.GetUserRelationToReviewParam
import com.weldaza.fma.core.data.remote.RatingRemoteSource

class GetUserRelationToReview(
    private val reviewsService: RatingRemoteSource
) : SuspendInvocable<GetUserRelationToReviewParam, VoteType> {

    override suspend fun invoke(params: GetUserRelationToReviewParam?): VoteType {
        // A null params object throws IllegalArgumentException, and no request is sent.
        return params?.let { reviewsService.getUserRelationToReview(it.reviewId).toReviewRelation() }
            ?: throw IllegalArgumentException("Missing param")
    }
}
