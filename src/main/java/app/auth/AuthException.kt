package app.auth

/**
 * The member's session could not be signed in or refreshed.
 */
class AuthException(message: String?, cause: Throwable? = null) : Exception(message, cause)
