/*
 * Declares two suspend calls that return an OAuthAccessToken: one trades user and client
 * credentials for a token, and the other trades a refresh token for a new one.
 */
package com.weldaza.fma.core.data.remote

import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken

interface AuthRemoteSource {
    /**
     * expiresIn defaults to null, so callers may omit it.
     */
    suspend fun authenticateToken(
        username: String,
        password: String,
        clientId: String,
        clientSecret: String,
        scope: String,
        grantType: String,
        expiresIn: Long? = null,
    ): OAuthAccessToken

    suspend fun refreshAuthToken(
        refreshToken: String,
        clientId: String,
        clientSecret: String,
        scope: String,
    ): OAuthAccessToken
}
