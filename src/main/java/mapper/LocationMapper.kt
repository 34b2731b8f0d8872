package mapper

import app.request.LocationRequest
import app.report.LocationReport

fun LocationRequest.toLocation(): LocationReport = LocationReport(
    id = id,
    fields = fields.map { (field, visible) ->
        field.toLocationField(visible)
    }
)
