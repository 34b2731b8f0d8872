package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * A video that the "new videos" home module lists.
 */
data class VideoModuleDto(
    @SerializedName("videoId") val videoId: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("difficulty") val difficulty: String? = null,
    @SerializedName("instructorName") val instructorName: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("categoryName") val categoryName: String? = null,
    @SerializedName("duration") val duration: Long? = null,
)
