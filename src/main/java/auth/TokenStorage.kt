package auth

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

/**
 * Keeps the access token that the requests are signed with.
 */
interface TokenStorage {
    fun getToken(): AccessToken?
    fun setToken(token: AccessToken?)
}
