package com.weldaza.fma.feature.login.domain.interactor

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.weldaza.fma.core.data.remote.AuthRemoteSource
import com.weldaza.fma.core.data.remote.ConnectConfigProvider
import com.weldaza.fma.core.feature.auth.data.cache.service.AccessTokenStorage

/**
 * Trades the signed-in user's refresh token for a new token and keeps it; null when no user token can be refreshed.
 */
class RefreshAccessToken(
    private val authRemoteSource: AuthRemoteSource,
    private val userTokenStorage: AccessTokenStorage,
    private val connectConfigProvider: ConnectConfigProvider,
) {

    suspend operator fun invoke(): AccessToken? {
        val refreshToken = userTokenStorage.getToken()?.refreshToken ?: return null
        val config = connectConfigProvider.getConnectConfig()
        val token = authRemoteSource
            .refreshAuthToken(refreshToken, config.clientId, config.clientSecret, config.authScope)
            .toAccessToken()
        userTokenStorage.setToken(token)
        return token
    }
}
