/*
 * Gson model of a promo group with a nullable id, name and icon, kept from shrinking and
 * Serializable, whose equality ignores the icon.
 */
package com.weldaza.fma.core.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PromosGroup(@SerializedName("id") val id: Long?,
                       @SerializedName("name") val name: String?,
                       @SerializedName("icon") val icon: Int?) : Serializable {

    // Equality and hash use only id and name; icon is ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PromosGroup
        if (id != other.id) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields hash to 0, so id 7 with a null name gives 31 * 7 + 0 = 217, matching the
        // id-and-name equality.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }
}
