package auth

import failure.AuthFailure
import net.openid.appauth.c_2

fun c_2.toFailure(message: String) = AuthFailure(message, this)
