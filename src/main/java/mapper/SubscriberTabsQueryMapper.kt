/*
 * Builds the subscriber-tabs query from a request. The expander grid id is copied, and each sort
 * field becomes its column with the caller's ascending flag.
 */
package mapper

import app.model.SubscriberTabSortField
import app.request.SubscriberTabsRequest
import app.report.SubscriberTabsQuery

fun SubscriberTabsRequest.toQuery(): SubscriberTabsQuery = SubscriberTabsQuery(
    expanderGridId = expanderGridId,
    fields = fields.map { (field, ascending) ->
        field.toColumn(ascending)
    }
)

fun SubscriberTabSortField.toColumn(ascending: Boolean): Pair<String, Boolean> = when (this) {
    SubscriberTabSortField.ID -> "tab_id" to ascending
    // NAME sorts on consumer_mode_name, the column the cached tab's name is read from.
    SubscriberTabSortField.NAME -> "consumer_mode_name" to ascending
    SubscriberTabSortField.SORT_ORDER -> "sort_order" to ascending
}
