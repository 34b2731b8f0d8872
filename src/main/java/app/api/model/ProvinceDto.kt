package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * A province (state) of a country as the world-region API returns it.
 */
data class ProvinceDto(
    @SerializedName("countryId") val countryId: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("countryCode") val countryCode: String?,
)
