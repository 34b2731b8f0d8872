/*
 * A Parcelable result of a review response: either Responded, which wraps a response entity, or
 * the ResponseAck singleton. Each variant has its own CREATOR, and the parcel stores no tag, so
 * whoever reads it must already know which variant was written.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

sealed class ResponseState : Parcelable {
    data class Responded(val response: ReviewResponseEntity) : ResponseState() {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Responded> = object : Parcelable.Creator<Responded> {
                // Reading is passed to the response entity's own CREATOR, which matches how
                // writeToParcel writes it.
                override fun createFromParcel(source: Parcel): Responded = Responded(ReviewResponseEntity.CREATOR.createFromParcel(source))
                override fun newArray(size: Int) = Array(size) { null as Responded? }
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            response.writeToParcel(dest, flags)
        }
    }

    object ResponseAck : ResponseState() {

        @JvmField
        val CREATOR: Parcelable.Creator<ResponseAck> = object : Parcelable.Creator<ResponseAck> {
            override fun createFromParcel(source: Parcel): ResponseAck? {
                // This consumes the int that writeToParcel wrote, so later reads stay aligned; the
                // value itself is ignored.
                source.readInt();
                return ResponseAck;
            }

            override fun newArray(size: Int) = Array(size) {
                null as ResponseAck?
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // One int is written so that the ack still takes up space in the parcel for
            // createFromParcel to consume.
            dest.writeInt(1);
        }
    }
}
