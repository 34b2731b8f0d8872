/*
 * Models one tab entry read by Gson, with flags for reservation, enrollment or appointment tabs
 * and an ordering value.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class SubscriberTab(
    @SerializedName("TabId")
    var tabId: Int = 0,

    @SerializedName("ConsumerModeName")
    var name: String = "",

    @SerializedName("SortOrder")
    var sortOrder: Int = 0,

    @SerializedName("IsReservation")
    var isReservation: Boolean = false,

    @SerializedName("IsEnrollment")
    var isEnrollment: Boolean = false,

    @SerializedName("IsAppointment")
    var isAppointment: Boolean = false,

    @SerializedName("TypeGroupIds")
    var groupIds: List<Int>? = null,

    @SerializedName("TabData")
    var tabData: String? = null,
) {
    /**
     * Empty companion, usable only as a receiver for extension members.
     */
    companion object SubscriberTabDefaults
}
