package app.report

import java.util.Date

/**
 * Query the cache runs for a request: its values and the columns it orders by (true = ascending)
 */
data class PurchaseHistoryQuery(val startDate: Date?, val endDate: Date?, val days: Int, val fields: List<Pair<String, Boolean>>)
