/*
 * Wraps each callback-based review service call in a suspend function, so coroutine callers
 * receive ratings or a user's relation to a review as a plain return value. Delete, report and
 * up-vote calls simply complete. Every method builds a success listener and an error listener
 * around one shared continuation and hands both to the service. The success side resumes with the
 * converted payload, and the error side resumes with the VolleyError so that it is thrown from the
 * suspend call. Only one listener may fire per request, because a continuation cannot be resumed
 * twice.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.RatingRemoteSource
import com.galrelor.domain.Rating
import com.galrelor.domain.UserRelationToReview
import services.ReviewsService
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ReviewRemoteDataSource(private val reviewsService: ReviewsService): RatingRemoteSource {

    /**
     * The service delivers an array, and the listener turns it into a List, so an empty array
     * yields an empty list.
     */
    override suspend fun getRatings(): List<Rating> = suspendCancellableCoroutine { continuation ->
        val listener = RatingsResponseListener(continuation)
        val errorListener = RatingsErrorListener(continuation)
        reviewsService.getRatings(listener, errorListener)
    }

    override suspend fun getRating(reviewId: Long): Rating = suspendCancellableCoroutine { continuation ->
        val listener = RatingResponseListener(continuation)
        val errorListener = RatingErrorListener(continuation)
        reviewsService.getRating(reviewId, listener, errorListener)
    }

    override suspend fun getUserRelationToReview(reviewId: Long): UserRelationToReview = suspendCancellableCoroutine { continuation ->
        reviewsService.getUserRelationToReview(
            reviewId,
            UserRelationResponseListener(continuation),
            UserRelationErrorListener(continuation)
        )
    }

    /**
     * Completes with Unit once the service reports success. The response body is declared as
     * nullable Void, carries nothing and is ignored.
     */
    override suspend fun deleteRating(reviewId: Long): Unit = suspendCancellableCoroutine { continuation ->
        reviewsService.deleteRating(reviewId, ReviewDeleteResponseListener(continuation), ReviewDeleteErrorListener(continuation))
    }

    /**
     * Reporting and up-voting share the same update listeners, because both only need to learn
     * whether the call succeeded or failed.
     */
    override suspend fun reportRating(reviewId: Long): Unit = suspendCancellableCoroutine { continuation ->
        reviewsService.reportRating(reviewId, ReviewUpdateResponseListener(continuation), ReviewUpdateErrorListener(continuation))
    }

    override suspend fun voteUpRating(reviewId: Long): Unit = suspendCancellableCoroutine { continuation ->
        reviewsService.voteUpRating(reviewId, ReviewUpdateResponseListener(continuation), ReviewUpdateErrorListener(continuation))
    }

    private class RatingsResponseListener(private val continuation: CancellableContinuation<List<Rating>>) : Response.Listener<Array<Rating>> {
        override fun onResponse(response: Array<Rating>) {
            deliverRatings(response)
        }

        private fun deliverRatings(ratings: Array<Rating>) {
            continuation.resume(ratings.toList())
        }
    }

    /**
     * The error listeners differ only in the continuation type they resume. Each one turns the
     * VolleyError into an exception thrown from the matching suspend method.
     */
    private class RatingsErrorListener(private val continuation: CancellableContinuation<List<Rating>>) : Response.ErrorListener {
        override fun onErrorResponse(e: VolleyError) {
            continuation.resumeWithException(e)
        }
    }

    /**
     * Used by both reportRating and voteUpRating. The response argument is passed along but never
     * read, so a null body still resumes with Unit.
     */
    private class ReviewUpdateResponseListener(private val continuation: CancellableContinuation<Unit>) : Response.Listener<Void?> {
        override fun onResponse(response: Void?) {
            deliverUpdate(response)
        }

        private fun deliverUpdate(response: Void?) {
            continuation.resume(Unit)
        }
    }

    private class ReviewUpdateErrorListener(private val continuation: CancellableContinuation<Unit>) : Response.ErrorListener {
        override fun onErrorResponse(e: VolleyError) {
            continuation.resumeWithException(e)
        }
    }

    /**
     * Behaves the same way as the update listener, but only deleteRating uses it.
     */
    private class ReviewDeleteResponseListener(private val continuation: CancellableContinuation<Unit>) : Response.Listener<Void?> {
        override fun onResponse(response: Void?) {
            deliverDelete(response)
        }

        private fun deliverDelete(response: Void?) {
            continuation.resume(Unit)
        }
    }

    private class ReviewDeleteErrorListener(private val continuation: CancellableContinuation<Unit>) : Response.ErrorListener {
        override fun onErrorResponse(e: VolleyError) {
            continuation.resumeWithException(e)
        }
    }

    /**
     * Resumes getRating with the single rating exactly as the service delivered it, with no
     * conversion.
     */
    private class RatingResponseListener(private val continuation: CancellableContinuation<Rating>) : Response.Listener<Rating> {
        override fun onResponse(response: Rating) {
            deliverRating(response)
        }

        private fun deliverRating(rating: Rating) {
            continuation.resume(rating)
        }
    }

    private class RatingErrorListener(private val continuation: CancellableContinuation<Rating>) : Response.ErrorListener {
        override fun onErrorResponse(e: VolleyError) {
            continuation.resumeWithException(e)
        }
    }

    private class UserRelationResponseListener(private val continuation: CancellableContinuation<UserRelationToReview>) : Response.Listener<UserRelationToReview> {
        override fun onResponse(response: UserRelationToReview) {
            deliverUserRelation(response)
        }

        private fun deliverUserRelation(review: UserRelationToReview) {
            continuation.resume(review)
        }
     }

    /**
     * Rethrows any VolleyError from getUserRelationToReview at the suspended call site.
     */
    private class UserRelationErrorListener(private val continuation: CancellableContinuation<UserRelationToReview>) : Response.ErrorListener {
        override fun onErrorResponse(e: VolleyError) {
            continuation.resumeWithException(e)
        }
    }
}
