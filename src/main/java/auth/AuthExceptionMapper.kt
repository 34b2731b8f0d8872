/*
 * Wraps an AppAuth AuthorizationException in an AuthFailure together with a caller-supplied
 * message.
 */
package auth

import failure.AuthFailure
import net.openid.appauth.AuthorizationException

fun AuthorizationException.toFailure(message: String) = AuthFailure(message, this)
