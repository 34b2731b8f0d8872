/*
 * Carries one class visit's details between Android components by flattening them into a Parcel.
 * writeToParcel writes the fields in a fixed order, and CREATOR, backed by
 * ClassVisitDetailsCreator, reads them back in that same order, so adding, removing or reordering
 * a field means changing both sides together. Booleans travel as ints, and three nested values
 * travel as Parcelables. The optional spotReservation goes through writeValue and readValue so
 * that null survives.
 */
package app.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.galrelor.syrenix.domain.SpotReservation

data class ClassVisitDetailsEntity(
        val classId: Long,
        val classInstanceId: Long,
        val signedIn: Boolean,
        val substituteStaff: Boolean,
        val waitlisting: WaitlistStatus,
        val totalReviews: Int,
        val averageReviewRating: Float,
        val cancellabilityStatus: CancellabilityStatus,
        val liveStream: LiveStream,
        var spotReservation: SpotReservation? = null
) : Parcelable {

    /**
     * No file descriptors are written, so the flags bitmask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    @SuppressLint("ParcelClassLoader")
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(classId)
        out.writeLong(classInstanceId)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (signedIn) 1 else 0)
        out.writeInt(if (substituteStaff) 1 else 0)
        out.writeParcelable(waitlisting, flags)
        out.writeInt(totalReviews)
        out.writeFloat(averageReviewRating)
        out.writeParcelable(cancellabilityStatus, flags)
        out.writeParcelable(liveStream, flags)
        // writeValue records a type tag first, so a null reservation comes back as null.
        out.writeValue(spotReservation)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ClassVisitDetailsEntity> = ClassVisitDetailsCreator()

    }

}

private class ClassVisitDetailsCreator : Parcelable.Creator<ClassVisitDetailsEntity> {
    @SuppressLint("ParcelClassLoader")
    override fun createFromParcel(parcel: Parcel): ClassVisitDetailsEntity {
        // The entity's own class loader resolves the nested Parcelable types.
        val classLoader = ClassVisitDetailsEntity::class.java.classLoader
        // Arguments must be read in exactly the order writeToParcel wrote them, and each !! throws
        // if a required nested value comes back null.
        return ClassVisitDetailsEntity(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable(classLoader)!!,
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readParcelable(classLoader)!!,
                parcel.readParcelable(classLoader)!!,
                parcel.readValue(classLoader) as SpotReservation?
        )
    }

    override fun newArray(size: Int): Array<ClassVisitDetailsEntity?> {
        return arrayOfNulls(size)
    }
}
