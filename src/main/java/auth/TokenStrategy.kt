package auth

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import result.TokenResult

/**
 * How a new access token is had when the server refuses the current one.
 */
interface TokenStrategy {

    /** The token endpoint; requests to it go out unsigned. */
    fun tokenUrl(): String

    fun refreshToken(token: AccessToken): TokenResult
}
