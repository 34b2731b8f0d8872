// Stand-in for the maker's Connect SDK (not served by any registry): a domain model type.
package com.galrelor.domain

/**
 * How the user relates to a review: "upvote", "downvote", "author" or none.
 */
data class UserRelationToReview(val status: String)
