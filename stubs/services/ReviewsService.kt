// Stand-in for the maker's Connect SDK (not served by any registry): its reviews service.
package services

import com.android.volley.Request
import com.android.volley.Response
import com.galrelor.domain.Rating
import com.galrelor.domain.UserRelationToReview
import dataservice.ConnectRequests

/**
 * The SDK's reviews service: the signed-in user's reviews, one review, how
 * the user relates to it, deleting one's own review, voting one down (reportRating, as ReviewVoteDown uses it) and up.
 */
class ReviewsService {

    fun getRatings(listener: Response.Listener<Array<Rating>>, errorListener: Response.ErrorListener) {
        ConnectRequests.send(Request.Method.GET, "rest/reviews", Array<Rating>::class.java, listener, errorListener)
    }

    fun getRating(reviewId: Long, listener: Response.Listener<Rating>, errorListener: Response.ErrorListener) {
        ConnectRequests.send(Request.Method.GET, "rest/reviews/$reviewId", Rating::class.java, listener, errorListener)
    }

    fun getUserRelationToReview(
        reviewId: Long,
        listener: Response.Listener<UserRelationToReview>,
        errorListener: Response.ErrorListener,
    ) {
        ConnectRequests.send(
            Request.Method.GET, "rest/reviews/$reviewId/relation", UserRelationToReview::class.java, listener, errorListener,
        )
    }

    fun deleteRating(reviewId: Long, listener: Response.Listener<Void?>, errorListener: Response.ErrorListener) {
        ConnectRequests.send(Request.Method.DELETE, "rest/reviews/$reviewId", Void::class.java, listener, errorListener)
    }

    fun reportRating(reviewId: Long, listener: Response.Listener<Void?>, errorListener: Response.ErrorListener) {
        ConnectRequests.send(Request.Method.PUT, "rest/reviews/$reviewId/vote/down", Void::class.java, listener, errorListener)
    }

    fun voteUpRating(reviewId: Long, listener: Response.Listener<Void?>, errorListener: Response.ErrorListener) {
        ConnectRequests.send(Request.Method.PUT, "rest/reviews/$reviewId/vote/up", Void::class.java, listener, errorListener)
    }
}
