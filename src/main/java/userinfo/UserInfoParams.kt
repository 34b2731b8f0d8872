package userinfo

/** Asks for the signed-in user's information, fresh from the server when [forceRefresh]. */
data class UserInfoParams(val forceRefresh: Boolean = false)
