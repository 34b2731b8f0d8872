package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Location (studio) information
 */
data class Location(
    @SerializedName(value = "SiteId", alternate = ["siteId"])
    val siteId: Int? = null,

    @SerializedName(value = "SiteLocationId", alternate = ["siteLocationId"])
    val siteLocationId: Int? = null,

    @SerializedName(value = "MasterLocationId", alternate = ["masterLocationId"])
    val masterLocationId: Long? = null,

    @SerializedName(value = "SiteName", alternate = ["siteName"])
    val siteName: String? = null,

    @SerializedName(value = "LocationName", alternate = ["locationName"])
    val locationName: String? = null,

    @SerializedName(value = "TimeZoneId", alternate = ["timeZoneId"])
    val timeZoneId: String? = null,

    @SerializedName(value = "PhoneNumber", alternate = ["phoneNumber", "phone"])
    val phoneNumber: String? = null,

    @SerializedName(value = "DatabaseName", alternate = ["databaseName"])
    val databaseName: String? = null
)
