/*
 * Merges two token stores. Reads prefer the user token and fall back to the anonymous one. Writes
 * go only to the user store.
 */
package com.weldaza.fma.core.feature.auth.data.cache.service

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CompositeAccessTokenStorage(
    private val anonymousAccessTokenStorage: AccessTokenStorage,
    private val userAccessTokenStorage: AccessTokenStorage
) : AccessTokenStorage {

    override fun getToken(): AccessToken? {
        return userAccessTokenStorage.getToken() ?: anonymousAccessTokenStorage.getToken()
    }

    override fun setToken(token: AccessToken?) {
        // Tokens are always stored in the user storage; there is no fallback when storing
        userAccessTokenStorage.setToken(token)
    }

    override fun accessTokenFlow(): Flow<AccessToken?> {
        // Only the user store's flow drives emissions. The anonymous token is read when a value
        // arrives, so an anonymous change alone emits nothing.
        return userAccessTokenStorage.accessTokenFlow().map {
            it ?: anonymousAccessTokenStorage.getToken()
        }
    }
}
