package app.request

/**
 * A member's credentials to sign in with
 */
data class LoginRequest(
    val username: String,
    val password: String
)
