package app.request

/**
 * Request about a user at a site (e.g. a new verification link)
 */
data class UserEventRequest(
    val userId: Long,
    val siteId: Long
)
