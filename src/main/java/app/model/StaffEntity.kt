/*
 * An immutable staff record that can travel through Android Parcels. writeToParcel and CREATOR
 * must agree on the field order: the id, then four strings, then the flag stored as an int.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

data class StaffEntity(
        val id: Long,
        val firstName: String,
        val lastName: String,
        val imageUrl: String,
        val bio: String,
        val isAssistant: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Creator<StaffEntity> {
            override fun newArray(size: Int): Array<StaffEntity?> = arrayOfNulls(size)
            // Reads fields in exactly the order writeToParcel writes them, so reordering either
            // side shifts every later field.
            override fun createFromParcel(parcel: Parcel): StaffEntity = StaffEntity(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    (parcel.readInt() != 0)
            )
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(imageUrl)
        out.writeString(bio)
        // The Boolean is written as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isAssistant) 1 else 0)
    }
}
