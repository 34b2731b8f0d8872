package com.weldaza.fma.model

import app.api.model.Location
import com.google.gson.annotations.SerializedName

/** The locations that the locations API found; [isSuccess] when it answered without errors. */
data class GetLocationsResponse(
    @SerializedName("Locations") val locations: List<Location>? = null,
    @SerializedName("Errors") val errors: List<String>? = null,
) {
    fun isSuccess(): Boolean = errors.isNullOrEmpty()
}
