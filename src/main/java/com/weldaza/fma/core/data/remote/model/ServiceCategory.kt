/*
 * Gson model of a service category that also implements Parcelable by hand. writeToParcel and
 * createFromParcel must agree on one field order: id, name, type, then bookableOnline. Each
 * nullable non-string field is preceded by a presence flag.
 */
package com.weldaza.fma.core.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.galrelor.domain.ProgramType

data class ServiceCategory(
    @SerializedName("ID") val id: Int?,
    @SerializedName("Name") val name: String?,
    @SerializedName("Type") val type: String?,
    @SerializedName("BookableOnline") val bookableOnline: Boolean?
) : Parcelable {
    /**
     * Recomputed from type on every read and not stored, so it is not written to the parcel.
     */
    val programType: ProgramType
        get() = ProgramType.fromString(this.type)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Flag 0 means null; otherwise 1 is written, then the value, so id 5 writes 1, 5.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(name)
        out.writeString(this.type)
        if (bookableOnline == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // bookableOnline false writes 1 then 0, which reads back as false rather than null.
            out.writeInt(if (bookableOnline) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ServiceCategory> {
        override fun createFromParcel(parcel: Parcel): ServiceCategory {
            // Arguments are evaluated in the order written, which matches the write order, and
            // each flag is read before its value.
            return ServiceCategory(
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                name = parcel.readString(),
                type = parcel.readString(),
                bookableOnline = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ServiceCategory?> {
            return arrayOfNulls(size)
        }
    }
}
