package com.galrelor.android.api.sales.model.pos.catalog

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * An item of a site's catalog feed.
 */
data class CatalogItem(
    @SerializedName("Id") val id: Long,
    @SerializedName("Name") val name: String?,
    @SerializedName("Type") val type: String?,
    @SerializedName("Price") val price: BigDecimal?,
)
