package app.model

import android.os.Parcel
import android.os.Parcelable

sealed class StaffRole : Parcelable {
    object VacantStaff : StaffRole() {
        @JvmField
        val CREATOR: Parcelable.Creator<VacantStaff> = object : Parcelable.Creator<VacantStaff> {
            override fun newArray(size: Int): Array<VacantStaff?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel): VacantStaff {
                parcel.readInt()
                return VacantStaff
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    data class Named(val staff: StaffEntity) : StaffRole() {
        companion object {
            @JvmField
            val CREATOR = object : Creator<Named> {
                override fun newArray(size: Int): Array<Named?> = arrayOfNulls(size)
                override fun createFromParcel(parcel: Parcel): Named = Named(StaffEntity.CREATOR.createFromParcel(parcel))
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            staff.writeToParcel(out, flags)
        }

    }

    data class Substitute(val staff: StaffEntity) : StaffRole() {
        companion object {
            @JvmField
            val CREATOR = object : Creator<Substitute> {
                override fun newArray(size: Int): Array<Substitute?> = arrayOfNulls(size)
                override fun createFromParcel(parcel: Parcel): Substitute = Substitute(StaffEntity.CREATOR.createFromParcel(parcel))
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            staff.writeToParcel(out, flags)
        }

    }
}
