/*
 * Models how a class's content is streamed: no stream, or a stream URL tagged as one of two
 * sources. Each variant implements Parcelable itself, and its CREATOR must read back exactly what
 * writeToParcel wrote, in the same order. The sealed parent writes no type tag, so whoever reads
 * the parcel has to know which variant's CREATOR to use.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

sealed class LiveStream : Parcelable {
    object LiveStreamNone : LiveStream() {
        override fun describeContents(): Int {
            return 0
        }

        // The singleton carries no state; only a marker value is written.
        override fun writeToParcel(parcel: Parcel, i: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LiveStreamNone> = LiveStreamNoneCreator

        private object LiveStreamNoneCreator : Parcelable.Creator<LiveStreamNone> {
            override fun createFromParcel(source: Parcel): LiveStreamNone {
                // Consumes the marker int so the parcel position advances exactly as writeToParcel
                // did; the singleton itself is returned, not a new instance.
                source.readInt()
                return LiveStreamNone
            }

            override fun newArray(size: Int): Array<LiveStreamNone?> = arrayOfNulls(size)
        }
    }

    data class LiveStreamMindbody(val liveStreamUrl: String) : LiveStream() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, i: Int) {
            parcel.writeString(liveStreamUrl)
        }

        companion object CREATOR : Parcelable.Creator<LiveStreamMindbody> {
            override fun createFromParcel(source: Parcel): LiveStreamMindbody {
                // The non-null assertion throws if the parcel holds a null string here, so
                // liveStreamUrl is never restored as null.
                return LiveStreamMindbody(source.readString()!!)
            }

            override fun newArray(size: Int): Array<LiveStreamMindbody?> = arrayOfNulls(size)
        }
    }

    data class LiveStreamOther(val liveStreamUrl: String) : LiveStream() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, i: Int) {
            parcel.writeString(liveStreamUrl)
        }

        companion object CREATOR : Parcelable.Creator<LiveStreamOther> {
            override fun createFromParcel(source: Parcel): LiveStreamOther {
                // Reads the same layout as the other URL variant; only the resulting type differs,
                // which keeps the two sources distinct after unparceling.
                return LiveStreamOther(source.readString()!!)
            }

            override fun newArray(size: Int): Array<LiveStreamOther?> = arrayOfNulls(size)
        }
    }
}
