package app.request

import java.time.ZonedDateTime

/**
 * Request for a page of a user's visits
 */
data class UserVisitRequest(
    val userId: Long,
    val classId: Long? = null,
    val staffId: Long? = null,
    val activationCode: String? = null,
    val clientId: String? = null,
    val ownerId: Int,
    val endDateMax: ZonedDateTime? = null,
    val includeFutureMin: ZonedDateTime? = null,
    val page: Int,
    val pageSize: Int,
    val onlySignedIn: Boolean = false,
    val userState: UserState = UserState.NONE
)
