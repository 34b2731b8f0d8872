/*
 * Gson model of a home site and location; every property defaults to null, so absent JSON keys
 * simply stay null.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class HomeLocation(
    @SerializedName("siteId")
    var siteId: Long? = null,
    @SerializedName("siteLocationId")
    var locationId: Long? = null,
    @SerializedName("siteName")
    var siteName: String? = null,
    @SerializedName("locationName")
    var locationName: String? = null,
    @SerializedName("timeZoneId")
    var timeZoneId: String? = null
)
