/*
 * Turns an account-status response into a LoginError by matching its status string. The two
 * migration statuses carry the user's name details, with nulls turned into empty strings. Each
 * other known status maps to a fixed error, and anything unrecognised keeps the response's error
 * text.
 */
package app.mapping

import app.api.model.AccountStatusDto
import app.model.LoginError

object AccountStatusMapper {
    fun AccountStatusDto.toAccountStatus(): LoginError {
        // A status outside these six strings falls to the else branch, which uses an empty message
        // when error is null.
        return when (status) {
            "manual-migration-required" -> LoginError.ManualMigrationRequired(
                username ?: "",
                firstName ?: "",
                lastName ?: "",
                countryCode ?: ""
            )
            "account-locked" -> LoginError.Blocked
            "migration-required" -> LoginError.MigrationRequired(
                username ?: "",
                firstName ?: "",
                lastName ?: "",
                countryCode ?: ""
            )
            "account-unverified" -> LoginError.Expired
            "unauthorized" -> LoginError.Attempt(0)
            "external-authentication-failure" -> LoginError.Suspended
            else -> LoginError.Unknown(error.orEmpty())
        }
    }
}
