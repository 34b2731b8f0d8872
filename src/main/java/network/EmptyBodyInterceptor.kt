/*
 * OkHttp interceptor that rewrites only successful 204 and 205 responses; every other response
 * passes through unchanged.
 */
package network

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

// Successful 204/205 responses: a body of known length is reported as 200, otherwise an empty body is attached.
object EmptyBodyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (!response.isSuccessful) {
            return response
        }

        if (response.code != 204 && response.code != 205) {
            return response
        }

        // Elvis binds tighter than >=, so a missing body counts as length -1. For example,
        // Content-Length 0 gives 0, so the response is rewritten to 200.
        if (response.body?.contentLength() ?: -1L >= 0) {
            return response
                .newBuilder()
                .code(200)
                .build()
        }

        return response
            .newBuilder()
            .body("".toResponseBody("text/plain".toMediaType()))
            .build()
    }
}
