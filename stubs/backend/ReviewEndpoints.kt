// Part of the stand-in back end (stubs/backend): the review up-vote endpoint.
package backend

import com.google.gson.JsonPrimitive

/**
 * Voting a review up (`PUT rest/reviews/{id}/vote/up`, services.ReviewsService.voteUpRating), as SdkEndpoints votes
 * one down: the signed-in user's vote on the review becomes "upvote" and the review's vote counts are recounted.
 */
fun reviewEndpoints(server: BackendServer) {
    val store = server.store
    server.route("PUT", "rest/reviews/{id}/vote/up") { call ->
        val user = server.tokenUser(call)?.takeIf { it.isNotEmpty() } ?: return@route Reply.error(401, "Not signed in")
        val id = call.path("id")
        val review = store.find("reviews") { it.string("id") == id } ?: return@route Reply.error(404, "No review $id")
        store.delete("review_votes") { it.string("reviewId") == id && it.string("Username") == user }
        store.seed("review_votes", mapOf("reviewId" to id, "Username" to user, "status" to "upvote"))
        val votes = store.rows("review_votes").filter { it.string("reviewId") == id }
        listOf("upVotes" to "upvote", "downVotes" to "downvote").forEach { (count, status) ->
            review.add(count, JsonPrimitive(votes.count { it.string("status") == status }))
        }
        Reply.empty()
    }
}
