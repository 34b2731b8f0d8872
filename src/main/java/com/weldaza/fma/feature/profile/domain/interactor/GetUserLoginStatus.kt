/*
 * Reports the login state of an AuthSession as AuthenticationState, either once through invoke or
 * as a flow mapped from observeLoginState. isAuthenticated builds on invoke, and
 * withForceLogoutObserver uses it to compare the state before and after a load.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.profile.domain.AuthenticationState
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.model.Transformer
import app.repository.AuthSession

class GetUserLoginStatus(
    private val passwordAuthorizationRepository: AuthSession
) : Transformer<Unit, AuthenticationState> {

    /**
     * This is true only when a token exists and needs a refresh; a null token gives false.
     */
    fun isAccessTokenExpired(): Boolean =
        passwordAuthorizationRepository.token?.needsRefresh() == true

    fun observeLoginStatus(): Flow<AuthenticationState> =
        passwordAuthorizationRepository
            .observeLoginState()
            .map { isLoggedIn ->
                if (isLoggedIn) {
                    AuthenticationState.AUTHENTICATED
                } else {
                    AuthenticationState.UNAUTHENTICATED
                }
            }

    /**
     * The input is ignored; only the session's isLoggedIn flag decides the result.
     */
    override fun invoke(input: Unit?): AuthenticationState {
        return if (passwordAuthorizationRepository.isLoggedIn) {
            AuthenticationState.AUTHENTICATED
        } else {
            AuthenticationState.UNAUTHENTICATED
        }
    }

    fun isAuthenticated(): Boolean = invoke() == AuthenticationState.AUTHENTICATED

    // Runs load(); if the session was lost while loading, passes the result through onForceLogout.
    suspend inline fun <T> withForceLogoutObserver(
        crossinline onForceLogout: suspend (T) -> T,
        crossinline load: suspend () -> T
    ): T {
        // The state is captured before load runs so that a logout during it can be detected; a
        // session already logged out never triggers onForceLogout.
        val wasLoggedIn = isAuthenticated()
        val data = load()
        if (wasLoggedIn && !isAuthenticated()) {
            return onForceLogout(data)
        }
        return data
    }
}
