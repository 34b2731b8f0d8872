/*
 * Holds one scheduled class instance for the home screen: its identity, format, program,
 * bookability, timing, duration, location, staff and an optional reservation, with value equality
 * over all ten properties.
 */
package app.model

import com.galrelor.domain.ProgramType
import com.galrelor.syrenix.domain.SpotReservation

class HomeClass(
        val classInstanceId: Long,
        val contentFormat: LiveStream,
        private val programType: ProgramType,
        val bookabilityStatus: WaitlistStatus2,
        val name: String,
        val date: SessionTiming,
        private val durationInMinutes: Int,
        val location: HomeLocation,
        val staff: StaffRole,
        var spotReservation: SpotReservation? = null) {

    /**
     * Two instances are equal only when every property matches, including the private programType
     * and durationInMinutes and the mutable spotReservation, so attaching a reservation makes an
     * instance unequal to an otherwise identical one.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is HomeClass) return false

        if (classInstanceId != o.classInstanceId) return false
        if (contentFormat != o.contentFormat) return false
        if (programType != o.programType) return false
        if (bookabilityStatus != o.bookabilityStatus) return false
        if (name != o.name) return false
        if (date != o.date) return false
        if (durationInMinutes != o.durationInMinutes) return false
        if (location != o.location) return false
        if (staff != o.staff) return false
        if (spotReservation != o.spotReservation) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same ten properties as equals. Because spotReservation can be reassigned, the
        // hash changes with it, so an instance stored in a hash-based set or used as a map key
        // keeps a stable hash only while its reservation is left unchanged.
        var result = classInstanceId.hashCode()
        result = 31 * result + contentFormat.hashCode()
        result = 31 * result + programType.hashCode()
        result = 31 * result + bookabilityStatus.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + durationInMinutes
        result = 31 * result + location.hashCode()
        result = 31 * result + staff.hashCode()
        result = 31 * result + (spotReservation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HomeClassEntity(classInstanceId=$classInstanceId, contentFormat=$contentFormat, programType=$programType, bookabilityStatus=$bookabilityStatus, name=$name, date=$date, durationInMinutes=$durationInMinutes, location=$location, staff=$staff, spotReservation=$spotReservation)"
    }

}
