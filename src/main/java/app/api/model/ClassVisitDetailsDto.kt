package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * The class side of a visit: booking, waitlist, reviews, cancellability and live stream.
 */
data class ClassVisitDetailsDto(
    @SerializedName(value = "ClassId", alternate = ["classId"])
    val classId: Long? = null,
    @SerializedName(value = "ClassInstanceId", alternate = ["classInstanceId"])
    val classInstanceId: Long? = null,
    @SerializedName(value = "SignedIn", alternate = ["signedIn"])
    val signedIn: Boolean? = null,
    @SerializedName(value = "SubstituteStaff", alternate = ["substituteStaff"])
    val substituteStaff: Boolean? = null,
    @SerializedName(value = "Waitlisting", alternate = ["waitlisting"])
    val waitlisting: Waitlisting? = null,
    @SerializedName(value = "TotalReviews", alternate = ["totalReviews"])
    val totalReviews: Int? = null,
    @SerializedName(value = "AverageReviewRating", alternate = ["averageReviewRating"])
    val averageReviewRating: Float? = null,
    @SerializedName(value = "CancellabilityStatus", alternate = ["cancellabilityStatus"])
    val cancellabilityStatus: String? = null,
    @SerializedName(value = "IsLiveStreamNone", alternate = ["isLiveStreamNone"])
    val isLiveStreamNone: Boolean = false,
    @SerializedName(value = "IsLiveStreamMindbody", alternate = ["isLiveStreamMindbody"])
    val isLiveStreamMindbody: Boolean = false,
    @SerializedName(value = "IsLiveStreamOther", alternate = ["isLiveStreamOther"])
    val isLiveStreamOther: Boolean = false,
    @SerializedName(value = "LiveStreamUrl", alternate = ["liveStreamUrl"])
    val liveStreamUrl: String? = null,
)
