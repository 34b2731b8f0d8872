package app.request

import app.model.SubscriberTabSortField

/**
 * Request for the schedule tabs of a subscriber, with the order the cache lists them in
 */
data class SubscriberTabsRequest(
    val expanderGridId: Long,
    val fields: List<Pair<SubscriberTabSortField, Boolean>> = emptyList()
)
