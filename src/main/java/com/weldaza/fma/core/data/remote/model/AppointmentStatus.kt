/*
 * Gson model for an appointment status code and its text; either may be absent from the JSON and
 * then defaults to null.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class AppointmentStatus(
    @SerializedName("AppointmentStatusCode") val statusCodeId: Int? = null,
    @SerializedName(value = "AppointmentStatus", alternate = ["appointmentStatus"]) val status: String? = null
) {
    companion object
}
