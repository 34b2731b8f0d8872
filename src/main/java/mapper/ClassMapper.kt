package mapper

import app.request.ItemRequest
import app.report.ClassReport

fun ItemRequest.toClass(): ClassReport = ClassReport(
    count = count,
    fields = fields.map { (field, visible) ->
        field.toSiteField(visible)
    }
)
