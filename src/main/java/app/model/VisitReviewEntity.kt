package app.model

data class VisitReviewEntity(
    val reviewId: Long,
    val rating: Int,
    val body: String
)
