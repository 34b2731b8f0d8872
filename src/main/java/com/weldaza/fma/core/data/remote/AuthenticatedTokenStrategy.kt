/*
 * Renews a signed-in user's access token for the token layer. refreshToken ignores the expired
 * token passed in, runs the RefreshAccessToken interactor while blocking the calling thread, and
 * maps the outcome to a TokenResult. The token endpoint is baseUrl plus connect/token.
 */
package com.weldaza.fma.core.data.remote

import auth.TokenStrategy
import com.weldaza.fma.feature.login.domain.interactor.RefreshAccessToken
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import error.ApiException
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import http.HttpErrorResult
import result.TokenResult

class AuthenticatedTokenStrategy(
    private val baseUrl: HttpUrl,
    private val refreshAccessToken: RefreshAccessToken
) : TokenStrategy {

    private val tokenUrl: HttpUrl
        get() = baseUrl
            .newBuilder()
            .addPathSegments("connect/token")
            .build()

    override fun tokenUrl(): String {
        return tokenUrl.toString()
    }

    override fun refreshToken(token: AccessToken): TokenResult {
        try {
            val newToken = runBlocking { refreshAccessToken.invoke() }
            // A null token from the interactor is reported as an HTTP 401 failure with a
            // plain-text body.
            return if (newToken != null) {
                TokenResult.success(newToken)
            } else {
                TokenResult.failure(HttpErrorResult(401, "text/plain", "No token supplied"))
            }
        } catch (t: Throwable) {
            // Any Throwable, errors included, is wrapped in an ApiException, and only its message
            // is passed on.
            return TokenResult.failure(ApiException(t.message))
        }
    }
}
