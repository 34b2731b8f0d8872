package app.request

import app.model.SaleSortField
import java.util.Date

/**
 * Request for the purchase history of a user
 */
data class PurchaseHistoryRequest(
    val page: Int = 0,
    val sort: String? = null,
    val q: String? = null,
    val limit: Int = 0,
    val category: String? = null,
    val filter: String? = null,
    val startDate: Date? = null,
    val endDate: Date? = null,
    val days: Int = 0,
    val fields: List<Pair<SaleSortField, Boolean>> = emptyList()
)
