/*
 * Gson wrapper that unpacks a Gym found under the "Gym" JSON key.
 */
package app.api.model

import com.google.gson.annotations.SerializedName

data class GymData(
    @SerializedName("Gym")
    var gym: Gym? = null
)
