package com.galrelor.domain

/**
 * How the user relates to a review: "upvote", "downvote", "author" or none.
 */
data class UserRelationToReview(val status: String)
