/*
 * Declares suspend calls that list or fetch ratings and read the user's relation to a review.
 */
package com.weldaza.fma.core.data.remote

import com.galrelor.domain.Rating
import com.galrelor.domain.UserRelationToReview

/**
 * Remote API for ratings management.
 */
interface RatingRemoteSource {
    suspend fun getRatings(): List<Rating>
    suspend fun getRating(ratingId: Long): Rating
    suspend fun getUserRelationToReview(reviewId: Long): UserRelationToReview
    /**
     * Deleting, reporting and up-voting a rating return Unit, so failure can only surface as a
     * thrown exception.
     */
    suspend fun deleteRating(ratingId: Long)
    suspend fun reportRating(ratingId: Long)
    suspend fun voteUpRating(ratingId: Long)
}
