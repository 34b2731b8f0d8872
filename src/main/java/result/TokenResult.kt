package result

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

/**
 * What a [auth.TokenStrategy] got: a new token, or the error that kept it from one.
 */
class TokenResult private constructor(val token: AccessToken?, val error: Throwable?) {

    companion object {
        fun success(token: AccessToken) = TokenResult(token, null)
        fun failure(error: Throwable) = TokenResult(null, error)
    }
}
