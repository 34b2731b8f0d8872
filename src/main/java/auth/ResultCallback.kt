package auth

/**
 * Why a user was logged out.
 */
enum class ResultCallback {
    UserInitiated,
    SoftLogout
}
