package auth

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

/**
 * Turns an access token into a stored form [T] and back.
 */
interface TokenConverter<T> {
    fun encode(token: AccessToken): T
    fun decode(value: T): AccessToken?
}
