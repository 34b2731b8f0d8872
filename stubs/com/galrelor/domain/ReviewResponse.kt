// Stand-in for the maker's Connect SDK (not served by any registry): a domain model type.
package com.galrelor.domain

import java.util.Date

/**
 * The studio's response to a review.
 */
data class ReviewResponse(
    val id: Long,
    val reviewId: Long,
    val responseText: String?,
    val dateRespondedDate: Date,
    val isDeleted: Boolean,
)
