package mapper

import app.model.SortKey
import app.request.AppointmentRequest
import app.report.ConsumerModeReport

fun AppointmentRequest.toConsumerMode(): ConsumerModeReport = ConsumerModeReport(
    expanderGridId = expanderGridId,
    fields = fields.map { (field, visible) ->
        field.toConsumerModeField(visible)
    }
)

fun SortKey.toConsumerModeField(visible: Boolean): Pair<String, Boolean> = when (this) {
    SortKey.ID -> "tab_id" to visible
    SortKey.NAME -> "consumer_mode_name" to visible
    SortKey.SORT_ORDER -> "sort_order" to visible
}
