/*
 * Builds the passes report query from a passes request. The unlimited and session-count filters
 * are copied, and each sort field is turned into its column name with the same ascending flag. For
 * example, STATUS with true gives ("is_active", true).
 */
package mapper

import app.model.PassSortField
import app.request.PassesRequest
import app.report.PassesQuery

fun PassesRequest.toQuery(): PassesQuery = PassesQuery(
    isUnlimited = isUnlimited,
    totalSessions = totalSessions,
    sessionsRemaining = sessionsRemaining,
    fields = fields.map { (field, ascending) ->
        field.toColumn(ascending)
    }
)

fun PassSortField.toColumn(ascending: Boolean): Pair<String, Boolean> = when (this) {
    PassSortField.ID -> "id" to ascending
    PassSortField.EXPIRATION_DATE -> "expiration_date" to ascending
    PassSortField.PAYMENT_DATE -> "payment_date" to ascending
    PassSortField.STATUS -> "is_active" to ascending
}
