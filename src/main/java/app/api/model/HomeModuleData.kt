package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Sealed class representing different types of home module data.
 */
sealed class HomeModuleData {
    /**
     * Welcome message module data.
     *
     * @property title The welcome message title
     * @property body The welcome message body text
     */
    data class WelcomeMessage(
        @SerializedName("title")
        val title: String?,
        @SerializedName("body")
        val body: String?,
    ) : HomeModuleData() {
        /**
         * Gson builds these objects without calling the constructor, so every field is nullable
         * and any key missing from moduleData stays null. The empty companion lets extension
         * functions be declared on it and called on the class name.
         */
        companion object
    }

    /**
     * Next class visit module data.
     *
     * @property visitId The ID of the upcoming class visit
     * @property enrollmentStatus The enrollment status for the class
     * @property cancellabilityStatus The cancellability status of the class
     * @property scheduleInstance The class schedule details
     */
    data class NextClassVisit(
        @SerializedName("visitId")
        val visitId: Long?,
        @SerializedName("enrollmentStatus")
        val enrollmentStatus: String?,
        @SerializedName("cancellabilityStatus")
        val cancellabilityStatus: String?,
        @SerializedName("scheduleInstance")
        val scheduleInstance: ClassInstanceModuleData?,
    ) : HomeModuleData() {
        companion object
    }

    /**
     * Next appointment visit module data.
     *
     * @property visitId The ID of the upcoming appointment visit
     * @property enrollmentStatus The enrollment status for the appointment
     * @property cancellabilityStatus The cancellability status of the appointment
     * @property scheduleInstance The appointment schedule details
     */
    data class NextAppointmentVisit(
        @SerializedName("visitId")
        val visitId: Long?,
        @SerializedName("enrollmentStatus")
        val enrollmentStatus: String?,
        @SerializedName("cancellabilityStatus")
        val cancellabilityStatus: String?,
        @SerializedName("scheduleInstance")
        val scheduleInstance: AppointmentInstance?,
    ) : HomeModuleData() {
        companion object
    }

    /**
     * Upcoming classes module data.
     *
     * @property hasMoreClasses Whether there are more classes beyond this list
     * @property classes List of upcoming classes
     */
    data class UpcomingClasses(
        @SerializedName("hasMoreClasses")
        val hasMoreClasses: Boolean?,
        @SerializedName("classes")
        val classes: List<ClassInstanceModuleData>?,
    ) : HomeModuleData() {
        /**
         * hasMoreClasses and classes are separate fields, so an empty or null list says nothing
         * about whether more classes exist.
         */
        companion object
    }

    /**
     * Last class visit module data.
     *
     * @property visitId The ID of the last class visit
     * @property review The review for the class visit if any
     * @property scheduleInstance The class schedule details
     */
    data class LastClassVisit(
        @SerializedName("visitId")
        val visitId: Long?,
        @SerializedName("review")
        val review: VisitReviewModuleData?,
        @SerializedName("scheduleInstance")
        val scheduleInstance: ClassInstanceModuleData?,
    ) : HomeModuleData() {
        /**
         * A visit with no review and a response that omits the key both leave review null.
         */
        companion object
    }

    /**
     * Last appointment visit module data.
     *
     * @property visitId The ID of the last appointment visit
     * @property review The review for the appointment visit if any
     * @property scheduleInstance The appointment schedule details
     */
    data class LastAppointmentVisit(
        @SerializedName("visitId")
        val visitId: Long?,
        @SerializedName("review")
        val review: VisitReviewModuleData?,
        @SerializedName("scheduleInstance")
        val scheduleInstance: AppointmentInstance?,
    ) : HomeModuleData() {
        companion object
    }

    /**
     * New videos module data.
     *
     * @property videos List of new videos
     */
    data class NewVideos(
        @SerializedName("videos")
        val videos: List<VideoModuleDto>?,
    ) : HomeModuleData() {
        /**
         * A null videos list and an empty one remain distinct; nothing here turns one into the
         * other.
         */
        companion object
    }

    /**
     * Module data without any content.
     */
    object NoVisit : HomeModuleData()

    /**
     * No upcoming visit module data.
     *
     * @property noop Placeholder value carrying no data
     */
    data class NoUpcomingVisit(
        val noop: Unit,
    ) : HomeModuleData() {
        /**
         * A data class needs at least one constructor parameter, so this Unit placeholder stands
         * in for the absent payload. Because Unit has one value, all instances compare equal.
         */
        companion object
    }
}
