package app.api.model

import com.google.gson.annotations.SerializedName

/**
 * Represents an invalid parameter from an API response.
 *
 * @property name The name of the invalid parameter
 * @property reason The reason the parameter is invalid
 */
data class InvalidParameter(
    @SerializedName("Name")
    val name: String? = null,

    @SerializedName("Reason")
    val reason: String? = null
)
