/*
 * Describes one named setting whose value type is chosen by the caller through T.
 */
package app.api.model

import com.weldaza.fma.core.data.remote.model.gsonadapter.SiteSettingDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson uses this deserializer for the class instead of its default field reflection.
 */
@JsonAdapter(SiteSettingDeserializer::class)
data class SiteSetting<T>(
    @SerializedName("Category")
    private val category: String?,

    @SerializedName("Name")
    val name: String?,

    @SerializedName("Value")
    val value: T?,

    @SerializedName("ValueType")
    val valueType: String?,
) {
    /**
     * Empty companion, usable only as a receiver for extensions.
     */
    companion object SiteSettingDefaults
}
