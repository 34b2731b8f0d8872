/*
 * Gson model of an id and status text that accepts several key spellings. It goes into a Parcel as
 * an int followed by a string.
 */
package com.weldaza.fma.core.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Status(
    @SerializedName(value = "id", alternate = ["ID", "Id"])
    val id: Int,
    @SerializedName(value = "status", alternate = ["Status"])
    val status: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(status)
    }

    companion object CREATOR : Parcelable.Creator<Status> {
        override fun createFromParcel(parcel: Parcel): Status {
            // Reads back in write order: the id first, then the nullable status string.
            return Status(parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Status?> {
            return arrayOfNulls(size)
        }
    }
}
