package app.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import java.time.ZonedDateTime

sealed class SessionTiming : Parcelable {
    data class StartDateTime(
        val startDateTime: ZonedDateTime,
        val endDateTime: ZonedDateTime
    ) : SessionTiming() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeSerializable(startDateTime)
                writeSerializable(endDateTime)
            }
        }

        companion object CREATOR : Parcelable.Creator<StartDateTime> {
            override fun createFromParcel(parcel: Parcel) =
                StartDateTime(
                    parcel.readSerializable() as ZonedDateTime,
                    parcel.readSerializable() as ZonedDateTime
                )

            override fun newArray(size: Int): Array<StartDateTime?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class TBD(
        val startDate: LocalDate
    ) : SessionTiming() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeSerializable(startDate)
            }
        }

        companion object CREATOR : Parcelable.Creator<TBD> {
            override fun createFromParcel(parcel: Parcel) =
                TBD(
                    parcel.readSerializable() as LocalDate,
                )

            override fun newArray(size: Int): Array<TBD?> {
                return arrayOfNulls(size)
            }
        }
    }
}
