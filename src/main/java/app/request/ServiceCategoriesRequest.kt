package app.request

import app.model.ServiceCategorySortField

/**
 * Request for the service categories of a site
 */
data class ServiceCategoriesRequest(
    val category: Long,
    val expanderGridId: Long = 0,
    val fields: List<Pair<ServiceCategorySortField, Boolean>> = emptyList()
)
