package com.weldaza.fma.feature.authentication.domain.interactor

import app.api.model.IdentityJwtPayload
import app.model.Jwt
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.google.gson.Gson

/**
 * Reads the identity claims of an access token's id token.
 */
object IdentityJwtDecoder {
    /** The claims of [token]'s id token; null when it has none or it can't be read. */
    fun decode(token: AccessToken, gson: Gson): IdentityJwtPayload? = token.idToken?.let { idToken ->
        runCatching { Jwt.parse(idToken, gson, IdentityJwtPayload::class.java).payload }.getOrNull()
    }
}
