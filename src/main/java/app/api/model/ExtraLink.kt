/*
 * Gson-mapped pair of a link URL and its display label, both nullable.
 */
package app.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExtraLink(

    @SerializedName("url")
    val url: String?,

    @SerializedName("label")
    val label: String?

) : Serializable
