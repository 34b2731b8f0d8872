// Stand-in for the maker's Connect SDK (not served by any registry): a domain model type.
package com.galrelor.domain

import java.util.Date

/**
 * A review left for a visit, with what the back end knows of its location, staff and author.
 */
data class Rating(
    val id: Long,
    val rating: Int,
    val reviewTypeId: Int,
    val reviewText: String?,
    val reviewResponse: ReviewResponse?,
    val createdDate: Date,
    val upVotes: Int,
    val downVotes: Int,
    val siteId: Int,
    val locationId: Int,
    val masterLocationId: Int,
    val staffId: Long,
    val staffName: String?,
    val userId: Long,
    val userFirstName: String?,
    val userLastName: String?,
    val userImageUrl: String?,
    val visitId: Long,
    val visitName: String?,
)
