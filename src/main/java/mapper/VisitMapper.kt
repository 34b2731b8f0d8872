package mapper

import app.request.EntryRequest
import app.report.VisitReport

fun EntryRequest.toVisit(): VisitReport = VisitReport(
    startDate = startDate,
    endDate = endDate,
    days = days,
    fields = fields.map { (field, visible) ->
        field.toSaleDateField(visible)
    }
)
