package com.weldaza.fma.feature.authentication.domain.interactor

import app.api.model.IdentityJwtPayload
import app.repository.AuthSession
import com.weldaza.fma.core.di.GsonProvider

/** The identity claims (name, e-mail) of the signed-in member's token; null when signed out. */
class GetIdentityPayload(private val authSession: AuthSession) {
    operator fun invoke(): IdentityJwtPayload? = authSession.token?.let { IdentityJwtDecoder.decode(it, GsonProvider.gson()) }
}
