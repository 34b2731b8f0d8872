/*
 * Holds a user's profile and makes it Parcelable by hand so it can travel through Android parcels.
 * writeToParcel and createFromParcel must write and read the fields in the same order and with the
 * same types, so adding or reordering a field means changing both.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class UserEntity (
        val id: Long,
        val username: String,
        val firstName: String,
        val lastName: String,
        val address: String,
        val city: String,
        val state: String,
        val postalCode: String,
        val gender: String,
        val country: String,
        val isMarketingOptIn: Boolean,
        val mobilePhone: String,
        val profileImageUrl: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(username)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(address)
        out.writeString(city)
        out.writeString(state)
        out.writeString(postalCode)
        out.writeString(gender)
        out.writeString(country)
        // The flag is written as an int, 1 for true and 0 for false, and is read back as readInt()
        // != 0.
        out.writeInt(if (isMarketingOptIn) 1 else 0)
        out.writeString(mobilePhone)
        out.writeString(profileImageUrl)
    }

    companion object CREATOR: Parcelable.Creator<UserEntity> {
        override fun createFromParcel(parcel: Parcel): UserEntity {
            // Each readString() is asserted non-null with !!, so a parcel holding a null string
            // throws NullPointerException here.
            return UserEntity(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        /**
         * Allocates an array of the requested size with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<UserEntity?> = arrayOfNulls(size)

    }
}
