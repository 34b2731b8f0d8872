package app.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Contact details, business hours and ids of a gym location.
 */
data class GymIds(
    @SerializedName("primary_id") val primaryId: String? = null,
    @SerializedName("secondary_id") val secondaryId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("address2") val address2: String? = null,
    @SerializedName("comments") val comments: String? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("website") val website: String? = null,
    @SerializedName("monday") val businessHourMonday: String? = null,
    @SerializedName("tuesday") val businessHourTuesday: String? = null,
    @SerializedName("wednesday") val businessHourWednesday: String? = null,
    @SerializedName("thursday") val businessHourThursday: String? = null,
    @SerializedName("friday") val businessHourFriday: String? = null,
    @SerializedName("saturday") val businessHourSaturday: String? = null,
    @SerializedName("sunday") val businessHourSunday: String? = null,
    @SerializedName("social_links") val socialLinks: List<ExtraLink>? = null,
    @SerializedName("data_source_id") val dataSourceId: String? = null,
    @SerializedName("site_id") val siteId: String? = null,
) : Serializable
