package app.model

import android.os.Parcel
import android.os.Parcelable

sealed class ResponseState : Parcelable {
    data class RespondedTo(val response: ReviewResponse2) : ResponseState() {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<RespondedTo> = object : Parcelable.Creator<RespondedTo> {
                override fun createFromParcel(source: Parcel): RespondedTo = RespondedTo(ReviewResponse2.CREATOR.createFromParcel(source))
                override fun newArray(size: Int) = Array(size) { null as RespondedTo? }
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
                source.readInt();
                return ResponseAck;
            }

            override fun newArray(size: Int) = Array(size) {
                null as ResponseAck?
            }
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1);
        }
    }
}
