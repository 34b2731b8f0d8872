package mapper

import app.model.PassSortField
import app.request.PassesRequest
import app.report.MembershipReport

fun PassesRequest.toMembership(): MembershipReport = MembershipReport(
    isUnlimited = isUnlimited,
    totalSessions = totalSessions,
    sessionsRemaining = sessionsRemaining,
    fields = fields.map { (field, visible) ->
        field.toMembershipField(visible)
    }
)

fun PassSortField.toMembershipField(visible: Boolean): Pair<String, Boolean> = when (this) {
    PassSortField.ID -> "id" to visible
    PassSortField.EXPIRATION_DATE -> "expiration_date" to visible
    PassSortField.PAYMENT_DATE -> "payment_date" to visible
    PassSortField.STATUS -> "is_active" to visible
}
