package app.api.model

import com.weldaza.fma.core.data.remote.model.gsonadapter.HomeModuleJsonDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Represents a home module configuration with its type and data.
 *
 * @property type The type identifier for this module
 * @property module The module-specific data, deserialized based on the type
 */
@JsonAdapter(HomeModuleJsonDeserializer::class)
data class HomeModule(
    @SerializedName("type")
    val type: String?,
    @SerializedName("moduleData")
    val module: HomeModuleData?,
)
