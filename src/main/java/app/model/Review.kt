/*
 * Immutable review that is compared field by field and can be passed through an Android Parcel. A
 * Parcel carries no field names, so writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order and with matching types. The nested location, staff and user entities
 * write and read themselves inline in that sequence. equals and hashCode use the same thirteen
 * fields, so equal reviews hash alike.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Rating left for a visit, with its location, staff and user info
 */
class Review(
    val id: Long,
    val rating: Int,
    val reviewType: ReviewType,
    val text: String,
    val responseState: ResponseState,
    val createdDate: Date,
    val upVotes: Int,
    val downVotes: Int,
    val locationInfo: LocationEntity,
    val staffInfo: StaffEntity,
    val userInfo: UserEntity,
    val visitId: Long,
    val visitName: String
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean = when (other) {
        is Review -> {
            // An identity check short-circuits before the field comparisons, and the nested
            // entities are compared with their own equals.
            this === other || (
                    id == other.id &&
                            rating == other.rating &&
                            reviewType == other.reviewType &&
                            text == other.text &&
                            responseState == other.responseState &&
                            createdDate == other.createdDate &&
                            upVotes == other.upVotes &&
                            downVotes == other.downVotes &&
                            locationInfo == other.locationInfo &&
                            staffInfo == other.staffInfo &&
                            userInfo == other.userInfo &&
                            visitId == other.visitId &&
                            visitName == other.visitName)
        }
        else -> false
    }

    override fun hashCode(): Int {
        // Long ids hash by folding their upper and lower 32 bits, while Int fields such as rating
        // and the vote counts are added as they are.
        var result = id.hashCode()
        result = 31 * result + rating
        result = 31 * result + reviewType.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + responseState.hashCode()
        result = 31 * result + createdDate.hashCode()
        result = 31 * result + upVotes
        result = 31 * result + downVotes
        result = 31 * result + locationInfo.hashCode()
        result = 31 * result + staffInfo.hashCode()
        result = 31 * result + userInfo.hashCode()
        result = 31 * result + visitId.hashCode()
        result = 31 * result + visitName.hashCode()
        return result
    }

    override fun toString(): String {
        return "RatingEntity(id=$id, rating=$rating, reviewType=$reviewType, text=$text, responseState=$responseState, " +
                "createdDate=$createdDate, upVotes=$upVotes, downVotes=$downVotes, locationInfo=$locationInfo, " +
                "staffInfo=$staffInfo, userInfo=$userInfo, visitId=$visitId, visitName=$visitName)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(rating)
        // The enum is stored by its name and rebuilt with valueOf, which throws if the name has no
        // matching constant.
        out.writeString(reviewType.name)
        out.writeString(text)
        out.writeParcelable(responseState, flags)
        // The date goes through Java serialization and is cast back to Date on read.
        out.writeSerializable(createdDate)
        out.writeInt(upVotes)
        out.writeInt(downVotes)
        // Nested entities write their fields straight into this parcel rather than as Parcelables,
        // so the reader must call their CREATORs in this same order.
        locationInfo.writeToParcel(out, flags)
        staffInfo.writeToParcel(out, flags)
        userInfo.writeToParcel(out, flags)
        out.writeLong(visitId)
        out.writeString(visitName)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Review> {

            // Arguments are evaluated in constructor order, which matches the write order. The !!
            // assertions throw NullPointerException if a string or the response state reads back
            // as null.
            override fun createFromParcel(parcel: Parcel) =
                    Review(
                        parcel.readLong(),
                        parcel.readInt(),
                        parcel.readString()
                            .let { valueName -> ReviewType.valueOf(valueName!!) },
                        parcel.readString()!!,
                        parcel.readParcelable<ResponseState>(Review::class.java.classLoader)!!,
                        parcel.readSerializable() as Date,
                        parcel.readInt(),
                        parcel.readInt(),
                        LocationEntity.CREATOR.createFromParcel(parcel),
                        StaffEntity.CREATOR.createFromParcel(parcel),
                        UserEntity.CREATOR.createFromParcel(parcel),
                        parcel.readLong(),
                        parcel.readString()!!
                    )

            override fun newArray(size: Int) = arrayOfNulls<Review?>(size)
        }
    }
}
