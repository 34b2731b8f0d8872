package auth

import failure.AuthFailure
import net.openid.appauth.AuthorizationException as c_2

fun c_2.toFailure(message: String) = AuthFailure(message, this)
