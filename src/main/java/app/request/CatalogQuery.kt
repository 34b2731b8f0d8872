package app.request

import java.math.BigDecimal

/**
 * Request for a page of a site's catalog feed: the entries that match [filter] (an OData filter), from [offset],
 * at most [limit]; [id], [name] and [price] describe a package that is asked for.
 */
data class CatalogQuery(
    val filter: String?,
    val siteId: Int,
    val offset: Int = 0,
    val limit: Int = 20,
    val id: Long = 0,
    val name: String? = null,
    val price: BigDecimal? = null,
)
