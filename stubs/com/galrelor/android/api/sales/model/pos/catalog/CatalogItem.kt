// Stand-in for the maker's Connect SDK (not served by any registry): a sales catalog model type.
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
    @SerializedName("SalePrice") val salePrice: BigDecimal?,
    @SerializedName("IsDeal") val isDeal: Boolean = false,
)
