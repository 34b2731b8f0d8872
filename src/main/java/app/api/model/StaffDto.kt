/*
 * Describes a staff member that Gson reads from JSON and that can be passed between Android
 * components as a Parcelable. Several JSON spellings of the same key map to one property. The
 * parcel constructor and writeToParcel must read and write the fields in the same order and with
 * the same markers, or every field after a mismatch is read wrongly.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StaffDto(
    @SerializedName(value = "Id", alternate = ["ID", "id"])
    val id: Long? = null,

    @SerializedName(value = "FirstName", alternate = ["firstName"])
    val firstName: String? = null,

    @SerializedName(value = "LastName", alternate = ["lastName"])
    val lastName: String? = null,

    @SerializedName(value = "ImageUrl", alternate = ["ImageURL", "imageUrl"])
    val imageUrl: String? = null,

    @SerializedName(value = "Bio", alternate = ["bio"])
    val bio: String? = null,

    @SerializedName("Email")
    val email: String? = null,

    @SerializedName("Phone")
    val phone: String? = null,

    @SerializedName("Gender")
    val gender: String? = null,

    @SerializedName("isAssistant")
    val isAssistant: Boolean? = false,
) : Parcelable {

    /**
     * Reads in the order writeToParcel wrote: a presence int, then the id only when that int is
     * nonzero, then seven strings, then the isAssistant flag pair.
     */
    constructor(inStream: Parcel) : this(
        id = if (inStream.readInt() == 0) null else inStream.readLong(),
        firstName = inStream.readString(),
        lastName = inStream.readString(),
        imageUrl = inStream.readString(),
        bio = inStream.readString(),
        email = inStream.readString(),
        phone = inStream.readString(),
        gender = inStream.readString(),
        isAssistant = if (inStream.readInt() == 0) null else inStream.readInt() != 0,
    )

    /**
     * A nullable Long or Boolean cannot go straight into a Parcel, so each one is preceded by an
     * int, 0 for null or 1 for present.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(imageUrl)
        out.writeString(bio)
        out.writeString(email)
        out.writeString(phone)
        out.writeString(gender)
        // isAssistant becomes two ints: null writes 0, false writes 1 then 0, and true writes 1
        // then 1.
        if (isAssistant == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isAssistant) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Overrides the data-class text and prints the prefix "Staff" rather than the class name.
     */
    override fun toString(): String {
        return "Staff(id=$id, firstName=$firstName, lastName=$lastName, imageUrl=$imageUrl, bio=$bio, email=$email," +
            " phone=$phone, gender=$gender, isAssistant=$isAssistant)"
    }

    /**
     * Android finds the parcel factory through a static field named CREATOR, so the companion must
     * keep this name.
     */
    companion object CREATOR : Parcelable.Creator<StaffDto> {
        override fun createFromParcel(parcel: Parcel): StaffDto {
            return StaffDto(parcel)
        }

        override fun newArray(size: Int): Array<StaffDto?> {
            return arrayOfNulls(size)
        }
    }
}
