/*
 * Carries a postal address as five strings and lets Android parcel it field by field, with the
 * reader taking values back in the exact order the writer stored them.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class AddressEntity(val country: String, val address: String, val stateProvince: String, val city: String, val postalCode: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in constructor order, so any reordering here must be mirrored in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(country)
        out.writeString(address)
        out.writeString(stateProvince)
        out.writeString(city)
        out.writeString(postalCode)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AddressEntity> = object : Parcelable.Creator<AddressEntity> {
            override fun createFromParcel(parcel: Parcel): AddressEntity {
                // Each !! turns a null string read into a NullPointerException.
                return AddressEntity(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AddressEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

}
