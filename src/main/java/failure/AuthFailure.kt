package failure

import net.openid.appauth.AuthorizationException

/** A sign-in step that AppAuth refused, with the message to show. */
class AuthFailure(message: String, cause: AuthorizationException) : Exception(message, cause)
