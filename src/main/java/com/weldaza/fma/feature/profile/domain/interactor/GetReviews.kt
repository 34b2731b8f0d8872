/*
 * Returns a cold flow: each collection calls the rating source once, maps every rating with
 * toRating and emits one list. Errors from the source reach the collector.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.mapper.toRating
import app.model.FlowInvoker
import app.model.Review
import com.weldaza.fma.core.data.remote.RatingRemoteSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The member's own reviews. */
class GetReviews(private val ratingRemoteSource: RatingRemoteSource) : FlowInvoker<Unit, List<Review>> {
    /**
     * The parameter is ignored, so Unit and null give the same result.
     */
    override fun invoke(param: Unit?): Flow<List<Review>> = flow { emit(ratingRemoteSource.getRatings().map { it.toRating() }) }
}
