/*
 * Keeps the OAuth session in one token store. Signing in sends a password grant with the client
 * credentials from the connect config, and refreshing sends a refresh token. Both turn the
 * response into an AccessToken and write it to the store. The signed-in check, the current token
 * and the observed login state all read that store, and logout clears it.
 */
package com.weldaza.fma.core.data

import app.auth.AuthException
import app.repository.AuthSession
import app.request.LoginRequest
import com.android.volley.VolleyError
import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.weldaza.fma.core.data.remote.AuthRemoteSource
import com.weldaza.fma.core.data.remote.ConnectConfigProvider
import com.weldaza.fma.core.feature.auth.data.cache.service.AccessTokenStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.json.JSONObject

/**
 * The member's session: signs in with a password, keeps and refreshes the user's token in [userTokenStorage],
 * and signs out by dropping it.
 */
class PasswordAuthorizationRepository(
    private val authRemoteSource: AuthRemoteSource,
    private val userTokenStorage: AccessTokenStorage,
    private val connectConfigProvider: ConnectConfigProvider,
) : AuthSession {

    override val isLoggedIn: Boolean
        get() = userTokenStorage.getToken() != null

    override val token: AccessToken?
        get() = userTokenStorage.getToken()

    override suspend fun updateSession(request: LoginRequest) {
        val config = connectConfigProvider.getConnectConfig()
        userTokenStorage.setToken(authenticate {
            authRemoteSource.authenticateToken(request.username, request.password, config.clientId, config.clientSecret, config.authScope, "password")
        })
    }

    override suspend fun refreshToken(token: String?): AccessToken {
        // An explicit token wins; otherwise the stored token's refresh token is used. With
        // neither, the call throws before any network request.
        val refreshToken = token ?: this.token?.refreshToken ?: throw AuthException("No signed-in session to refresh")
        val config = connectConfigProvider.getConnectConfig()
        return authenticate {
            authRemoteSource.refreshAuthToken(refreshToken, config.clientId, config.clientSecret, config.authScope)
        }.also(userTokenStorage::setToken)
    }

    private suspend fun authenticate(request: suspend () -> OAuthAccessToken): AccessToken = try {
        request().toAccessToken()
    } catch (e: VolleyError) {
        // The refusal's description, e.g. {"error":"invalid_grant","error_description":"Wrong username or password"}
        val body = e.networkResponse?.data?.let { runCatching { JSONObject(String(it)) }.getOrNull() }
        // Falls back to the Volley error's message when the body is missing or is not JSON, or
        // when error_description is absent or empty (optString then gives "").
        throw AuthException(body?.optString("error_description")?.takeIf { it.isNotEmpty() } ?: e.message, e)
    }

    /**
     * distinctUntilChanged keeps a refresh that swaps one token for another from emitting true a
     * second time.
     */
    override fun observeLoginState(): Flow<Boolean> = userTokenStorage.accessTokenFlow().map { it != null }.distinctUntilChanged()

    override fun logout() {
        userTokenStorage.setToken(null)
    }
}
