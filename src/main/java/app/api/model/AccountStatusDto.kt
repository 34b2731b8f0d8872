package app.api.model

/**
 * Status of an account that failed to sign in, as the identity service reports it.
 */
data class AccountStatusDto(
    val status: String? = null,
    val username: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val countryCode: String? = null,
    val error: String? = null,
)
