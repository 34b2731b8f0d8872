/*
 * Supplies an anonymous access token to the token layer. refreshToken ignores the token it is
 * given and fetches a fresh anonymous one through GetAnonymousToken, blocking the calling thread
 * until that suspend call finishes.
 */
package com.weldaza.fma.core.data.remote

import auth.TokenStrategy
import com.weldaza.fma.feature.authentication.domain.interactor.GetAnonymousToken
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl
import result.TokenResult

class AnonymousTokenStrategy(
    private val baseUrl: HttpUrl,
    private val getAnonymousToken: GetAnonymousToken
) : TokenStrategy {

    /**
     * Rebuilt on every read by appending connect/token to baseUrl.
     */
    private val tokenUrl: HttpUrl
        get() = baseUrl
            .newBuilder()
            .addPathSegments("connect/token")
            .build()

    override fun tokenUrl(): String {
        return tokenUrl.toString()
    }

    override fun refreshToken(token: AccessToken): TokenResult {
        // Any Exception from the fetch becomes a failure result instead of propagating to the
        // caller.
        return try {
            val accessToken = runBlocking {
                getAnonymousToken()
            }
            TokenResult.success(accessToken)
        } catch (e: Exception) {
            TokenResult.failure(e)
        }
    }
}
