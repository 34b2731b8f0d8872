package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * An appointment as a home module shows it (the appointment side of [ClassInstanceModuleData]).
 */
data class AppointmentInstance(
    @SerializedName("appointmentInstanceId")
    var appointmentInstanceId: Long? = null,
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
