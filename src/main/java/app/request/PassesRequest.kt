package app.request

import app.model.PassSortField

/**
 * Request for the passes of a user
 */
data class PassesRequest(
    val session: Long = 0,
    val enabled: Boolean = false,
    val ids: List<Long> = emptyList(),
    val isUnlimited: Boolean = false,
    val totalSessions: Int = 0,
    val sessionsRemaining: Int = 0,
    val fields: List<Pair<PassSortField, Boolean>> = emptyList()
)
