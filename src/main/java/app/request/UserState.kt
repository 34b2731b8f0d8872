package app.request

/**
 * Which visits of a user are asked for
 */
enum class UserState {
    NONE,
    IS_SIGNED_IN
}
