/*
 * Wraps either a class visit or an appointment as a parcelable schedule entry. Each variant
 * parcels only its wrapped entity, delegating both writing and reading to that entity. The parcel
 * therefore holds no marker of which variant it is, and telling them apart rests on
 * writeParcelable recording the concrete class name.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

sealed class ScheduleItem : Parcelable {

    data class ClassItem(val classDetails: ClassVisitDetailsEntity) : ScheduleItem() {

        /**
         * Named CREATOR so the companion compiles to the static CREATOR field that Parcel looks up
         * reflectively when reading.
         */
        companion object CREATOR: Parcelable.Creator<ClassItem> {
            override fun createFromParcel(parcel: Parcel): ClassItem {
                // Reads exactly what ClassVisitDetailsEntity wrote in writeToParcel below, so both
                // sides must stay in step.
                return ClassItem(ClassVisitDetailsEntity.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<ClassItem?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Zero declares no special contents such as file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            classDetails.writeToParcel(out, flags)
        }
    }

    data class AppointmentItem(val appointmentDetails: AppointmentDetailsEntity) : ScheduleItem() {

        companion object CREATOR: Parcelable.Creator<AppointmentItem> {
            override fun createFromParcel(parcel: Parcel): AppointmentItem {
                // Mirrors writeToParcel below, reading the appointment entity directly from the
                // parcel position.
                return AppointmentItem(AppointmentDetailsEntity.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<AppointmentItem?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            appointmentDetails.writeToParcel(out, flags)
        }
    }
}
