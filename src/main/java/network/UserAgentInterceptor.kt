/*
 * Sets the User-Agent header on every outgoing request to the string given at construction. It
 * replaces any existing value and keeps the original method and body.
 */
package network

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
            .header("User-Agent", userAgent)
            .method(originalRequest.method, originalRequest.body)

        return chain.proceed(requestBuilder.build())
    }
}
