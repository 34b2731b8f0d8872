package mapper

import app.request.PurchaseHistoryRequest
import app.report.VisitReport

fun PurchaseHistoryRequest.toVisit(): VisitReport = VisitReport(
    startDate = startDate,
    endDate = endDate,
    days = days,
    fields = fields.map { (field, visible) ->
        field.toSaleDateField(visible)
    }
)
