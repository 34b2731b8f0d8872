package app.model

import android.os.Parcel
import android.os.Parcelable

sealed class ScheduleItem2 : Parcelable {

    data class Class(val classDetails: ClassVisitDetailsEntity) : ScheduleItem2() {

        companion object CREATOR: Parcelable.Creator<Class> {
            override fun createFromParcel(parcel: Parcel): Class {
                return Class(ClassVisitDetailsEntity.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Class?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            classDetails.writeToParcel(out, flags)
        }
    }

    data class Appointment(val appointmentDetails: AppointmentDetailsEntity) : ScheduleItem2() {

        companion object CREATOR: Parcelable.Creator<Appointment> {
            override fun createFromParcel(parcel: Parcel): Appointment {
                return Appointment(AppointmentDetailsEntity.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Appointment?> {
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
