/*
 * Fetches one review by its id from the remote rating source and converts the response to a Review
 * through toRating.
 */
package com.weldaza.fma.feature.reviews.domain.interactor

import app.mapper.toRating
import app.model.Review
import app.model.SuspendInvocable
import app.review.params.GetReviewParam
import com.weldaza.fma.core.data.remote.RatingRemoteSource

class GetReview(
    private val reviewsService: RatingRemoteSource
) : SuspendInvocable<GetReviewParam, Review> {

    override suspend operator fun invoke(params: GetReviewParam?): Review {
        // A null params object throws IllegalArgumentException before the remote source is called.
        return params?.let { reviewsService.getRating(it.reviewId).toRating() }
            ?: throw IllegalArgumentException("Missing param")
    }
}
