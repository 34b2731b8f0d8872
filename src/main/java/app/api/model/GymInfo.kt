/*
 * Holds gym details parsed by Gson, with live_edit decoded through GymLiveEditAdapter; the id
 * getters turn the contacts' string ids into Ints.
 */
package app.api.model

import com.weldaza.fma.core.data.remote.model.PromoGroup
import com.weldaza.fma.core.data.remote.model.gsonadapter.GymLiveEditAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GymInfo(

    @SerializedName("contacts")
    val contacts: Contacts?,

    @SerializedName("settings")
    val settings: GymSettings?,

    @JsonAdapter(GymLiveEditAdapter::class)
    @SerializedName("live_edit")
    val liveEdit: GymLiveEdit?,

    @SerializedName("promos_groups")
    val promoGroups: MutableList<PromoGroup>?

                   ) : Serializable  {
    
    fun getGymIds() = contacts?.gymIds

    /**
     * Returns 0 when the ids or the primary id are absent or the string is not numeric, e.g. "abc"
     * gives 0.
     */
    fun getPrimaryId(): Int {
        try {
            return getGymIds()?.primaryId?.toInt() ?: 0
        } catch (e: NumberFormatException) {
        }
        return 0
    }

    /**
     * Applies the same fallback to 0 as getPrimaryId, but to the secondary id.
     */
    fun getSecondaryId(): Int {
        try {
            return getGymIds()?.secondaryId?.toInt() ?: 0
        } catch (e: NumberFormatException) {
        }
        return 0
    }

}
