/*
 * Holds one review's id, integer rating and text body.
 */
package app.model

data class VisitReviewEntity(
    val id: Long,
    val rating: Int,
    val body: String
)
