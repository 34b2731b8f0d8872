package com.weldaza.fma.core.feature.auth.data.cache.service

import android.content.SharedPreferences

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

import app.repository.UserLogoutReportingService

import auth.TokenConverter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * An implementation of the [AccessTokenStorage] using [SharedPreferences] as backing store. The
 * access token entity is converted to a string by means of [tokenConverter] when needed.
 *
 * @param preferences SharedPreferences service to store the access token.
 * @param tokenConverter Token converter to store the access token as a string.
 *
 * @see AccessTokenStorage
 * @see TokenConverter
 */
class PreferenceAccessTokenStorage(
    private val preferences: SharedPreferences,
    private val tokenConverter: TokenConverter<String>,
    private val key: String,
    private val userLogoutReportingService: UserLogoutReportingService,
) : AccessTokenStorage {

    /**
     * Seeded from preferences at construction, so collectors see the persisted token before any
     * setToken call.
     */
    private val tokenState = MutableStateFlow<AccessToken?>(getToken())

    /**
     * Gets the stored access token (if any).
     *
     * @return The currently stored access token or null
     */
    override fun getToken(): AccessToken? {
        // A missing key and a blank stored string both count as no token, so the converter never
        // receives blank input.
        if (!preferences.contains(key) || preferences.getString(key, "").isNullOrBlank()) {
            return null
        }
        val storedToken = preferences.getString(key, "") ?: ""
        return tokenConverter.decode(storedToken)
    }

    /**
     * Stores the given access token for later uses.
     *
     * @param token The access token to be stored.
     */
    override fun setToken(token: AccessToken?) {
        if (token == null) {
            // The outgoing token is read before removal so it can be passed to the reporting
            // service; reversing these steps would report nothing.
            getToken()?.let {
                userLogoutReportingService.setToken(it)
            }
            preferences.edit().remove(key).apply()
        } else {
            preferences.edit().apply {
                putString(key, tokenConverter.encode(token))
            }.apply()
        }
        // Updated after the edit is queued; apply writes asynchronously, but reads from these
        // preferences already see the change.
        tokenState.value = token
    }

    override fun accessTokenFlow(): Flow<AccessToken?> {
        return tokenState
    }
}
