package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * The appointment side of a visit (the fields of [app.model.AppointmentDetailsEntity]).
 */
data class AppointmentDetails(
    @SerializedName(value = "AppointmentTypeId", alternate = ["appointmentTypeId"])
    val appointmentTypeId: Int? = null,
    @SerializedName(value = "VisitDataId", alternate = ["visitDataId"])
    val visitDataId: Long? = null,
    @SerializedName(value = "CancellabilityStatus", alternate = ["cancellabilityStatus"])
    val cancellabilityStatus: String? = null,
    @SerializedName(value = "Notes", alternate = ["notes"])
    val notes: String? = null,
)
