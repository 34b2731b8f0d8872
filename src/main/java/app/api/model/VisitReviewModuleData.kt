/*
 * Gson model holding a review id, an Int rating and body text, all nullable.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class VisitReviewModuleData(
    @SerializedName("reviewId")
    var reviewId: Long? = null,
    @SerializedName("rating")
    var rating: Int? = null,
    @SerializedName("body")
    var body: String? = null
)
