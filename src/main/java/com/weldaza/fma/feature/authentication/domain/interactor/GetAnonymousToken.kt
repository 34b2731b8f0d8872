/*
 * Requests a client-credentials token using the Connect config's client id, secret and scope,
 * converts it, stores it in the anonymous storage and returns it.
 */
package com.weldaza.fma.feature.authentication.domain.interactor

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.weldaza.fma.core.data.remote.AuthRemoteSource
import com.weldaza.fma.core.data.remote.ConnectConfigProvider
import com.weldaza.fma.core.feature.auth.data.cache.service.AccessTokenStorage

/**
 * Gets a new anonymous token (no user signed in) and keeps it in the anonymous token storage.
 */
class GetAnonymousToken(
    private val authRemoteSource: AuthRemoteSource,
    private val anonymousTokenStorage: AccessTokenStorage,
    private val connectConfigProvider: ConnectConfigProvider,
) {

    suspend operator fun invoke(): AccessToken {
        val config = connectConfigProvider.getConnectConfig()
        // The client_credentials grant needs no user, so the user name and password are passed
        // empty.
        val token = authRemoteSource
            .authenticateToken("", "", config.clientId, config.clientSecret, config.authScope, "client_credentials")
            .toAccessToken()
        // Saved only after the call and the conversion succeed; if either throws, nothing is
        // stored.
        anonymousTokenStorage.setToken(token)
        return token
    }
}
