/*
 * Three singleton cancellation states that can travel in a Parcel. Each writes one int when
 * parcelled, and its CREATOR reads that int back and returns the existing object, so identity
 * comparisons still hold after a round trip.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

sealed class CancellabilityStatus: Parcelable {

    object Cancellable: CancellabilityStatus() {
        @JvmField
        val CREATOR: Parcelable.Creator<Cancellable> = object : Parcelable.Creator<Cancellable> {
            override fun createFromParcel(parcel: Parcel): Cancellable {
                // Consumes the int that writeToParcel wrote, so the parcel's read position stays
                // in step with what was written.
                parcel.readInt()
                return Cancellable
            }

            override fun newArray(size: Int): Array<Cancellable?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // All three states write 1, so the int does not tell them apart; the CREATOR that does
            // the reading decides the state.
            out.writeInt(1)
        }
    }

    object LateCancellable: CancellabilityStatus() {
        @JvmField
        val CREATOR: Parcelable.Creator<LateCancellable> = object : Parcelable.Creator<LateCancellable> {
            override fun createFromParcel(parcel: Parcel): LateCancellable {
                parcel.readInt()
                return LateCancellable
            }

            override fun newArray(size: Int): Array<LateCancellable?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object NotCancellable: CancellabilityStatus() {
        @JvmField
        val CREATOR: Parcelable.Creator<NotCancellable> = object : Parcelable.Creator<NotCancellable> {
            override fun createFromParcel(parcel: Parcel): NotCancellable {
                parcel.readInt()
                return NotCancellable
            }

            override fun newArray(size: Int): Array<NotCancellable?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
}
