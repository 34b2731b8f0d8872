/*
 * Waitlist entry read from PascalCase or camelCase keys; absent values fall back to 0 rather than
 * null.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class Waitlisting(
        @SerializedName(value = "WaitlistId", alternate = ["waitlistId"])
        var id: Long = 0L,
        @SerializedName(value = "WaitlistPosition", alternate = ["waitlistPosition"])
        var position: Int = 0
)
