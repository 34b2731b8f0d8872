/*
 * Gson model of schedule URLs and a button label; the schedule_direct_url key is read into a
 * differently named property.
 */
package app.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GymLiveEdit(
    @SerializedName("schedule_url")
    val scheduleUrl: String?,

    @SerializedName("schedule_direct_url")
    val fitmetrixUrl: String?,

    @SerializedName("button_name")
    val buttonName: String?
                      ) : Serializable
