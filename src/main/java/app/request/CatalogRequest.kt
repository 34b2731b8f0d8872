package app.request

import app.model.AccountSortField

/**
 * Request for the service categories of a site
 */
data class CatalogRequest(
    val category: Long,
    val expanderGridId: Long = 0,
    val fields: List<Pair<AccountSortField, Boolean>> = emptyList()
)
