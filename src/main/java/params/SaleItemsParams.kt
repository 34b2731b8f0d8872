/*
 * Page, limit, sort, q, category and filter of one request, plus optional client id and dates.
 */
package params

import java.util.Date

data class SaleItemsParams(
    val page: Int,
    val sort: String?,
    val q: String?,
    val limit: Int,
    val category: String?,
    val filter: String?,
    val clientId: String? = null,
    val startDate: Date? = null,
    val endDate: Date? = null,
)
