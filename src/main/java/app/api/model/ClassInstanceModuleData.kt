/*
 * Carries one class instance's booking details as Gson reads them from camelCase JSON keys, with
 * every property nullable and mutable.
 */
package app.api.model

import com.weldaza.fma.core.data.remote.model.Status
import com.google.gson.annotations.SerializedName

/**
 * The Kotlin names liveStreamMeetingLink and bookabilityStatus differ from their JSON keys, so the
 * SerializedName value is what must match the payload.
 */
data class ClassInstanceModuleData(

    @SerializedName("classInstanceId")
    var classInstanceId: Long? = null,

    @SerializedName("contentFormats")
    var contentFormats: List<String>? = null,

    @SerializedName("livestreamMeetingLink")
    var liveStreamMeetingLink: String? = null,

    @SerializedName("programType")
    var programType: String? = null,

    @SerializedName("bookableStatus")
    var bookabilityStatus: Status? = null,

    @SerializedName("waitlisting")
    var waitlisting: Waitlisting? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("date")
    var date: String? = null,

    @SerializedName("startTime")
    var startTime: String? = null,

    @SerializedName("durationInMinutes")
    var durationInMinutes: Int? = null,

    @SerializedName("location")
    var location: HomeLocation? = null,

    @SerializedName("staff")
    var staff: StaffDto? = null,
)
