package app.request

import java.math.BigDecimal

/**
 * Request for the catalog feed of a site
 */
data class CatalogQuery(
    val id: Long,
    val name: String?,
    val price: BigDecimal?,
    val siteId: Long
)
