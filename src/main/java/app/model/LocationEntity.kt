/*
 * Describes a site location, including its address and time zone, and parcels it by writing each
 * field in turn and reading them back in the same sequence.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.time.ZoneId

data class LocationEntity(val siteId: Int, val siteLocationId: Int,
                     val masterLocationId: Long,
                     val siteName: String,
                     val address: AddressEntity,
                     val locationName: String,
                     val phoneNumber: String,
                     val timeZone: ZoneId) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(siteId)
        out.writeInt(siteLocationId)
        out.writeLong(masterLocationId)
        out.writeString(siteName)
        // The address is written inline with no type header, so the reader must call
        // AddressEntity.CREATOR directly at this same position; changing one side alone would
        // misalign every later read.
        address.writeToParcel(out, flags)
        out.writeString(locationName)
        out.writeString(phoneNumber)
        // ZoneId is Serializable, so it travels as a serialized object and is cast back after
        // readSerializable.
        out.writeSerializable(timeZone)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LocationEntity> = object : Parcelable.Creator<LocationEntity> {
            override fun createFromParcel(parcel: Parcel): LocationEntity {
                return LocationEntity(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readString()!!,
                    AddressEntity.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as ZoneId
                )
            }

            override fun newArray(size: Int): Array<LocationEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

}
