package app.api.model

import com.google.gson.annotations.SerializedName

/** A class (one session of a class type) as the class API returns it; times are local to its location. */
data class ClassDto(
    @SerializedName("Id") val id: Long? = null,
    @SerializedName("ClassTypeId") val classTypeId: Long? = null,
    @SerializedName("ClassDescriptionId") val classDescriptionId: Long? = null,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("Description") val description: String? = null,
    @SerializedName("Capacity") val capacity: Int? = null,
    @SerializedName("SpacesRemaining") val spacesRemaining: Int? = null,
    @SerializedName("Location") val location: Location? = null,
    @SerializedName("StartDateTime") val startDateTime: String? = null,
    @SerializedName("EndDateTime") val endDateTime: String? = null,
    @SerializedName("Room") val room: String? = null,
    @SerializedName("Staff") val staff: StaffDto? = null,
    @SerializedName("IsSubstitute") val isSubstitute: Boolean? = null,
    @SerializedName("PrerequisiteNotes") val prerequisiteNotes: String? = null,
    @SerializedName("LiveStreamUrl") val liveStreamUrl: String? = null,
)
