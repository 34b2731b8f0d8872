package app.report

/**
 * Query the cache runs for a request: its values and the columns it orders by (true = ascending)
 */
data class PaymentMethodsQuery(val count: Int, val fields: List<Pair<String, Boolean>>)
