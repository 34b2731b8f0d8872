package auth

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * The OkHttp side of the token library: signs each request with the token of [tokenStorage] and, when the
 * server answers 401, asks the current [TokenStrategy] for a new token and sends the request again once with it.
 */
class TokenAuthenticator(
    private val tokenStorage: TokenStorage,
    private val tokenStrategy: () -> TokenStrategy,
) : Interceptor, Authenticator {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = tokenStorage.getToken()
        if (token == null || request.url.toString() == tokenStrategy().tokenUrl()) {
            return chain.proceed(request)
        }
        return chain.proceed(request.signedWith(token))
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.priorResponse != null) return null
        val token = tokenStorage.getToken() ?: return null
        val newToken = tokenStrategy().refreshToken(token).token ?: return null
        return response.request.signedWith(newToken)
    }

    private fun Request.signedWith(token: AccessToken): Request =
        newBuilder().header("Authorization", "${token.tokenType ?: "Bearer"} ${token.accessToken}").build()
}
