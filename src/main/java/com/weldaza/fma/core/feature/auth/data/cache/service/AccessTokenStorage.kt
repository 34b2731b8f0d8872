package com.weldaza.fma.core.feature.auth.data.cache.service

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

import auth.TokenStorage

import kotlinx.coroutines.flow.Flow

/**
 * Extension of [TokenStorage] with the ability to provide a flow of access tokens.
 */
interface AccessTokenStorage : TokenStorage {

    /**
     * @return a flow of access tokens
     */
    fun accessTokenFlow(): Flow<AccessToken?>
}
