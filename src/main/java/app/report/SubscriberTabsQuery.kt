package app.report

/**
 * Query the cache runs for a request: its values and the columns it orders by (true = ascending)
 */
data class SubscriberTabsQuery(val expanderGridId: Long, val fields: List<Pair<String, Boolean>>)
