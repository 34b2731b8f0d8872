/*
 * The three staff roles are parcelled separately. A vacancy writes a single placeholder int, and
 * the named and substitute roles write only their wrapped StaffEntity's fields. The parcel
 * therefore holds no marker of which role it carries, so the reader must use the CREATOR of the
 * matching class. Each CREATOR consumes exactly what its own writeToParcel produced.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

sealed class StaffRole : Parcelable {
    object VacantStaff : StaffRole() {
        /**
         * As a field on the object itself, CREATOR becomes a static field of VacantStaff, where
         * Android looks it up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VacantStaff> = object : Parcelable.Creator<VacantStaff> {
            override fun newArray(size: Int): Array<VacantStaff?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel): VacantStaff {
                // Discards the placeholder int so the parcel position stays in step with what
                // writeToParcel wrote.
                parcel.readInt()
                return VacantStaff
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes a placeholder so a vacancy still takes up one int in the parcel.
            out.writeInt(1)
        }
    }

    data class NamedStaff(val staff: StaffEntity) : StaffRole() {
        companion object {
            @JvmField
            val CREATOR = object : Creator<NamedStaff> {
                override fun newArray(size: Int): Array<NamedStaff?> = arrayOfNulls(size)
                // Delegates to StaffEntity's reader, which consumes the same fields that
                // staff.writeToParcel writes below.
                override fun createFromParcel(parcel: Parcel): NamedStaff = NamedStaff(StaffEntity.CREATOR.createFromParcel(parcel))
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            staff.writeToParcel(out, flags)
        }

    }

    data class SubstituteStaff(val staff: StaffEntity) : StaffRole() {
        companion object {
            @JvmField
            val CREATOR = object : Creator<SubstituteStaff> {
                override fun newArray(size: Int): Array<SubstituteStaff?> = arrayOfNulls(size)
                // Reads the same layout as NamedStaff, so the two roles can be told apart only by
                // which CREATOR is used.
                override fun createFromParcel(parcel: Parcel): SubstituteStaff = SubstituteStaff(StaffEntity.CREATOR.createFromParcel(parcel))
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            staff.writeToParcel(out, flags)
        }

    }
}
