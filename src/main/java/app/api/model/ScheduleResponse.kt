package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * The user's visits between the asked dates.
 */
data class ScheduleResponse(@SerializedName("Visits") val visits: List<Visit> = emptyList())
