/*
 * Describes a single visit record as Gson parses it. Each property accepts both a PascalCase key
 * and its camelCase alternate, so one class reads payloads in either naming style; when both forms
 * appear in one object, Gson keeps whichever it reads last. Date, start and end times stay raw
 * strings with no parsing here. Every property defaults to null, so keys absent from the payload
 * leave their properties null.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class Visit(
    @SerializedName(value = "AppointmentDetails", alternate = ["appointmentDetails"])
    val appointmentDetails: AppointmentDetails? = null,
    @SerializedName(value = "Assistants", alternate = ["assistants"])
    val assistants: List<StaffDto>? = null,
    @SerializedName(value = "ClassVisitDetails", alternate = ["classVisitDetails"])
    val classVisitDetails: ClassVisitDetailsDto? = null,
    @SerializedName(value = "Date", alternate = ["date"])
    val dateValue: String? = null,
    @SerializedName(value = "Description", alternate = ["description"])
    val description: String? = null,
    @SerializedName(value = "EndTime", alternate = ["endTime"])
    val endTime: String? = null,
    @SerializedName(value = "Location", alternate = ["location"])
    val location: Location? = null,
    @SerializedName(value = "MaskStaff", alternate = ["maskStaff"])
    val maskStaff: Boolean? = null,
    @SerializedName(value = "Name", alternate = ["name"])
    val name: String? = null,
    @SerializedName(value = "ProgramType", alternate = ["programType"])
    val programTypeValue: String? = null,
    @SerializedName(value = "SeriesUsed", alternate = ["seriesUsed"])
    val seriesUsed: String? = null,
    @SerializedName(value = "SiteVisitId", alternate = ["siteVisitId"])
    val siteVisitId: Long? = null,
    @SerializedName(value = "Staff", alternate = ["staff"])
    val staff: StaffDto? = null,
    @SerializedName(value = "StartTime", alternate = ["startTime"])
    val startTime: String? = null,
    @SerializedName(value = "UserId", alternate = ["userId"])
    val userId: Long? = null
)
