/*
 * Waitlist place identified by id and position. It is compared and hashed on both fields and sent
 * through a Parcel as a long then an int, in the same order CREATOR reads them.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A place on a waitlist
 */
class WaitlistEntry(
    val id: Long,
    val position: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean = when (other) {
        is WaitlistEntry -> id == other.id && position == other.position
        else -> false
    }

    override fun hashCode(): Int {
        // For id 1 and position 2, the Long hash gives 1, and then 31 * 1 + 2 = 33.
        var result = id.hashCode()
        result = 31 * result + position
        return result
    }

    override fun toString(): String {
        return "WaitlistingEntity(id=$id, position=$position)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(position)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<WaitlistEntry> {

            override fun createFromParcel(parcel: Parcel) =
                    WaitlistEntry(parcel.readLong(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<WaitlistEntry?>(size)
        }
    }
}
