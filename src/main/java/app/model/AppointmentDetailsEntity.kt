/*
 * Holds an appointment's type id, visit id, cancellability status and notes, and parcels all four,
 * private fields included, so the copy CREATOR rebuilds equals the original.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class AppointmentDetailsEntity(
    private val appointmentTypeId: Int,
    val visitDataId: Long,
    val cancellabilityStatus: CancellabilityStatus,
    private val notes: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(appointmentTypeId)
        out.writeLong(visitDataId)
        // writeParcelable records the status's class name before its contents, so the reading side
        // can rebuild the right type.
        out.writeParcelable(cancellabilityStatus, flags)
        out.writeString(notes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppointmentDetailsEntity> {
            override fun createFromParcel(parcel: Parcel): AppointmentDetailsEntity {
                // Reads int, long, status and string in write order; the class loader resolves the
                // recorded status class, and a null status or notes fails at !!.
                return AppointmentDetailsEntity(
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readParcelable<CancellabilityStatus>(
                        AppointmentDetailsEntity::class.java.classLoader
                    )!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AppointmentDetailsEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
