/*
 * Holds a user-check response that Gson fills from JSON keys such as "enabled" and "studio_name".
 * It is a plain class, so equals, hashCode and toString are written by hand over the same five
 * properties, and those three must be updated together whenever a property is added.
 */
package app.api.model

import com.weldaza.fma.model.WapGlobalSettings
import com.google.gson.annotations.SerializedName

class CheckUser(
    @SerializedName("enabled")
    val enabled: Boolean = false,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("studio_name")
    var studioName: String? = null,

    @SerializedName("version_state")
    val versionState: String? = null,

    @SerializedName("settings")
    var settings: WapGlobalSettings? = null,
) {

    /**
     * Two instances are equal when all five properties match; settings is compared through its own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckUser) return false

        return enabled == other.enabled &&
            message == other.message &&
            studioName == other.studioName &&
            versionState == other.versionState &&
            settings == other.settings
    }

    /**
     * Combines the fields in declaration order, each multiplied by 31, with null adding 0; for
     * example enabled=true and everything else null gives 1, 31, 961, 29791, then 923521.
     */
    override fun hashCode(): Int {
        var result = if (enabled) 1 else 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (studioName?.hashCode() ?: 0)
        result = 31 * result + (versionState?.hashCode() ?: 0)
        result = 31 * result + (settings?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CheckUser(enabled=$enabled, message=$message, studioName=$studioName, versionState=$versionState," +
            " settings=$settings)"
    }

    /**
     * Empty named companion; it adds no members but lets extension functions declared on it be
     * called as CheckUser.name().
     */
    companion object CheckUserDefaults
}
