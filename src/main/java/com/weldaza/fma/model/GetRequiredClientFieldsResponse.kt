package com.weldaza.fma.model

import com.google.gson.annotations.SerializedName

/**
 * The client fields a site requires beyond the names, as the client API returns them.
 */
data class GetRequiredClientFieldsResponse(
    @SerializedName("RequiredClientFields") val requiredClientFields: List<String>? = null,
)
