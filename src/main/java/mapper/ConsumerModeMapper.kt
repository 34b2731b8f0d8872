package mapper

import app.model.SubscriberTabSortField
import app.request.SubscriberTabsRequest
import app.report.ConsumerModeReport

fun SubscriberTabsRequest.toConsumerMode(): ConsumerModeReport = ConsumerModeReport(
    expanderGridId = expanderGridId,
    fields = fields.map { (field, visible) ->
        field.toConsumerModeField(visible)
    }
)

fun SubscriberTabSortField.toConsumerModeField(visible: Boolean): Pair<String, Boolean> = when (this) {
    SubscriberTabSortField.ID -> "tab_id" to visible
    SubscriberTabSortField.NAME -> "consumer_mode_name" to visible
    SubscriberTabSortField.SORT_ORDER -> "sort_order" to visible
}
