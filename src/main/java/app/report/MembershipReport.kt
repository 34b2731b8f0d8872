package app.report

/**
 * Query the cache runs for a request: its values and the columns it orders by (true = ascending)
 */
data class MembershipReport(val isUnlimited: Boolean, val totalSessions: Int, val sessionsRemaining: Int, val fields: List<Pair<String, Boolean>>)
