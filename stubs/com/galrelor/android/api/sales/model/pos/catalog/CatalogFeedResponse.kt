// Stand-in for the maker's Connect SDK (not served by any registry): a sales catalog model type.
package com.galrelor.android.api.sales.model.pos.catalog

import com.google.gson.annotations.SerializedName

/**
 * A page of a site's catalog feed and the number of items that matched in all.
 */
data class CatalogFeedResponse(
    @SerializedName("Items") val items: List<CatalogItem> = emptyList(),
    @SerializedName("TotalCount") val totalCount: Int = 0,
)
