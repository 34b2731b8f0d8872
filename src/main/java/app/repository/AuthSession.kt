package app.repository

import app.auth.AuthException
import app.request.LoginRequest
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.Flow

/**
 * Interface for managing user authentication session.
 */
interface AuthSession {
    val isLoggedIn: Boolean
    /**
     * Null when the session holds no access token.
     */
    val token: AccessToken?

    /**
     * Updates the session with the provided login request.
     *
     * @param request The login request object containing user credentials.
     */
    suspend fun updateSession(request: LoginRequest)

    /**
     * Retrieves the current authentication token.
     *
     * @param token The access token.
     * @return The authentication token.
     * @throws AuthException If an error occurs during token retrieval.
     */
    @Throws(AuthException::class)
    suspend fun refreshToken(token: String? = null): AccessToken

    /**
     * Emits login state as a Boolean. Unlike isLoggedIn, it can be collected for changes.
     */
    fun observeLoginState(): Flow<Boolean>
    /**
     * Not a suspend function, so it can be called outside a coroutine.
     */
    fun logout()
}
