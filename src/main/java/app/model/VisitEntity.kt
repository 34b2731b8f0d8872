/*
 * Describes one visit with its program, text, identifiers, timing, location, staff, schedule
 * details and a mutable rating state. Two computed properties compare the current clock with a
 * timed range, and a date-only timing yields false for both. Parcelling writes the fields in a
 * fixed order that createFromParcel reads back in the same order, so both lists must be edited
 * together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.weldaza.fma.feature.profile.presentation.ReviewResult
import com.galrelor.domain.ProgramType
import java.time.ZonedDateTime

data class VisitEntity(
    val programType: ProgramType,
    val name: String,
    val description: String,
    val siteVisitId: Long,
    val dateTime: SessionTiming,
    val location: LocationEntity,
    val staffState: StaffRole,
    val maskStaff: Boolean,
    val details: ScheduleItem,
    var ratingState: ReviewResult
) : Parcelable {

    /**
     * Recomputed on every read from ZonedDateTime.now(), and true only once now is strictly after
     * endDateTime.
     */
    val isEnded: Boolean
        get() = when (dateTime) {
            is SessionTiming.DateTimeRangeTiming -> {
                val dateTimeNow = ZonedDateTime.now()
                dateTimeNow.isAfter(dateTime.endDateTime)
            }
            is SessionTiming.DateOnlyTiming -> false
        }

    val isWithinCheckInWindow: Boolean
        get() = when (val visitDateTime = dateTime) {
            is SessionTiming.DateTimeRangeTiming -> {
                val dateTimeNow = ZonedDateTime.now()
                // The window opens 60 minutes before the start, e.g. a 10:00 start gives true from
                // just after 09:00. It has no upper bound, so the value stays true after the visit
                // ends.
                val windowCheckIn = visitDateTime.startDateTime.minusMinutes(60)
                dateTimeNow.isAfter(windowCheckIn)
            }
            is SessionTiming.DateOnlyTiming -> false
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Stored by name and read back with valueOf, which throws unless the name matches a
        // ProgramType constant.
        out.writeString(programType.name)
        out.writeString(name)
        out.writeString(description)
        out.writeLong(siteVisitId)
        out.writeParcelable(dateTime, flags)
        // Written inline with no class name, matching LocationEntity.CREATOR on reading. The other
        // nested objects use writeParcelable, which records their class.
        location.writeToParcel(out, flags)
        out.writeParcelable(staffState, flags)
        // Stored as 1 or 0, and on reading any nonzero value counts as true.
        out.writeInt(if (maskStaff) 1 else 0)
        out.writeParcelable(details, flags)
        out.writeParcelable(ratingState, flags)
    }

    companion object CREATOR: Parcelable.Creator<VisitEntity> {
        override fun createFromParcel(parcel: Parcel): VisitEntity {
            // Each !! throws if that string or parcelable reads back as null.
            return VisitEntity(
                ProgramType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readParcelable<SessionTiming>(VisitEntity::class.java.classLoader)!!,
                LocationEntity.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<StaffRole>(VisitEntity::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readParcelable<ScheduleItem>(VisitEntity::class.java.classLoader)!!,
                parcel.readParcelable<ReviewResult>(VisitEntity::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<VisitEntity?> {
            return arrayOfNulls(size)
        }

    }

}
