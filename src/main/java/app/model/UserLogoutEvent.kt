/*
 * Records one logout: when it happened, when the token had been issued, which user, why, and which
 * part of the app triggered it. The nested sources supply fixed or parameterized labels through
 * toString, which the event's own multi-line toString embeds.
 */
package app.model

import auth.LogoutReason
import java.time.Instant

data class UserLogoutEvent(
    val loggedOutAt: Instant,
    val tokenIssuedAt: Instant,
    val userId: String,
    val logoutReason: LogoutReason,
    val source: LogoutSource
) {

    sealed class LogoutSource {
        object DexusAuthSource : LogoutSource() {
            override fun toString() = "DexusAuth"
        }

        /**
         * The label includes the token value itself, printing null when none is given.
         */
        data class MbDataServiceAuthSource(val token: String?) : LogoutSource() {
            override fun toString() = "MbDataServiceAuth($token)"
        }

        object AppInitRefreshSource : LogoutSource() {
            override fun toString() = "AppInitializationRefresh"
        }

        data class ScreenLogoutSource(val screen: String) : LogoutSource() {
            override fun toString() = "UserLoggedOut($screen)"
        }
    }

    override fun toString(): String {
        return """
            UserLogoutEvent(
                loggedOutAt = $loggedOutAt
                logoutReason = $logoutReason
                source = $source
                tokenIssuedAt = $tokenIssuedAt
                userId  = $userId
            )
        """.trimIndent()
    }
}
