/*
 * Carries a gym record that Gson fills from JSON and that can also be passed between Android
 * components as a Parcelable. writeToParcel and GymCreator.createFromParcel must handle the fields
 * in the same order and with the same encoding, so a change to one needs the matching change in
 * the other. isFavorite has no SerializedName, so Gson reads it under its own field name.
 */
package app.api.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Gym(
    @SerializedName("id")
    val id: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("country")
    val country: String?,

    @SerializedName("state")
    val state: String?,

    @SerializedName("city")
    val city: String?,

    @SerializedName("studio")
    val studio: String?,

    @SerializedName("site_id")
    val studioId: Int?,

    @SerializedName("location_id")
    private val locationIdString: String?,

    private var isFavorite: Boolean,
    ) : Serializable, Parcelable {
    /**
     * Converts the raw location_id string, giving null when it is absent or not an integer, e.g.
     * "12" gives 12 and "x" gives null.
     */
    fun getLocationId(): Int? {
        try {
            return locationIdString?.toInt()
        } catch (e: NumberFormatException) {

        }

        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.name)
        out.writeString(this.country)
        out.writeString(this.state)
        out.writeString(this.city)
        out.writeString(this.studio)
        // A leading 0 or 1 flag lets the reader restore a null studioId instead of losing it.
        if (this.studioId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(studioId)
        }
        out.writeString(this.locationIdString)
        out.writeInt(if (isFavorite) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gym> = GymCreator()
    }
}

// Reads the fields in the same order as Gym.writeToParcel writes them
private class GymCreator : Parcelable.Creator<Gym> {
    override fun createFromParcel(parcel: Parcel): Gym {
        return Gym(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<Gym?> {
        return arrayOfNulls(size)
    }
}
