/*
 * Contact data carrying the gym ids that JSON names gym_ids.
 */
package app.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Contacts(
    @SerializedName("gym_ids")
    val gymIds: GymIds?
) : Serializable
