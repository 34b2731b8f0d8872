package mapper

import app.model.UserLogoutEvent

/** The attributes a logout is reported to analytics with. */
fun UserLogoutEvent.toAnalyticsAttributes(): Map<String, String> = mapOf(
    "loggedOutAt" to loggedOutAt.toString(),
    "tokenIssuedAt" to tokenIssuedAt.toString(),
    "userId" to userId,
    "logoutReason" to logoutReason.name,
    "source" to source.toString()
)
