package auth

/**
 * Why a user was logged out.
 */
enum class LogoutReason {
    /**
     * Passed to UserLogoutReportingService.registerCallback as its callback argument.
     */
    UserInitiated,
    SoftLogout
}
