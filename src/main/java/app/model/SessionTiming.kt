/*
 * Models when a session happens: either a zoned start and end, or just a calendar date. Both
 * variants parcel their java.time values through Java serialization, and each CREATOR reads them
 * back in write order with casts. The parent writes no type tag, so the reader must pick the
 * matching variant's CREATOR.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import java.time.ZonedDateTime

sealed class SessionTiming : Parcelable {
    data class DateTimeRangeTiming(
        val startDateTime: ZonedDateTime,
        val endDateTime: ZonedDateTime
    ) : SessionTiming() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                // Start is written before end; createFromParcel relies on this order, since its
                // first read becomes startDateTime.
                writeSerializable(startDateTime)
                writeSerializable(endDateTime)
            }
        }

        companion object CREATOR : Parcelable.Creator<DateTimeRangeTiming> {
            override fun createFromParcel(parcel: Parcel) =
                DateTimeRangeTiming(
                    parcel.readSerializable() as ZonedDateTime,
                    parcel.readSerializable() as ZonedDateTime
                )

            override fun newArray(size: Int): Array<DateTimeRangeTiming?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class DateOnlyTiming(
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

        companion object CREATOR : Parcelable.Creator<DateOnlyTiming> {
            override fun createFromParcel(parcel: Parcel) =
                DateOnlyTiming(
                    parcel.readSerializable() as LocalDate,
                )

            override fun newArray(size: Int): Array<DateOnlyTiming?> {
                return arrayOfNulls(size)
            }
        }
    }
}
