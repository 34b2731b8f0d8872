package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * A country as the world-region API returns it.
 */
data class Country(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("alias") val alias: String?,
)
