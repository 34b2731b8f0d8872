/*
 * Response to a review that compares and hashes on all five fields and round-trips through a
 * Parcel. writeToParcel and CREATOR handle the same fields in the same order: two longs, the text,
 * the serialized date, then the deleted flag.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Response left to a [Review]
 */
class ReviewResponseEntity(
    /**
     * ID of the response
     */
    val id: Long,
    /**
     * ID of the associated [Review]
     */
    val reviewId: Long,
    val responseText: String,
    val respondedDate: Date,
    val isDeleted: Boolean
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean = when (other) {
        is ReviewResponseEntity -> {
            id == other.id && reviewId == other.reviewId && responseText == other.responseText && respondedDate == other.respondedDate && isDeleted == other.isDeleted
        }
        else -> false
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + reviewId.hashCode()
        result = 31 * result + responseText.hashCode()
        result = 31 * result + respondedDate.hashCode()
        // isDeleted adds 1 or 0, the same encoding used for it in the parcel.
        result = 31 * result + (if (isDeleted) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ReviewResponseEntity(id=$id, reviewId=$reviewId, responseText=$responseText, respondedDate=$respondedDate, isDeleted=$isDeleted)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(reviewId)
        out.writeString(responseText)
        out.writeSerializable(respondedDate)
        // The flag travels as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isDeleted) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReviewResponseEntity> {

            override fun createFromParcel(parcel: Parcel) =
                    ReviewResponseEntity(
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readSerializable() as Date,
                        parcel.readInt() != 0
                    )

            override fun newArray(size: Int) = arrayOfNulls<ReviewResponseEntity?>(size)
        }
    }
}
