/*
 * Turns a Volley failure into a typed exception and throws it into a suspended Boolean coroutine.
 * A lost connection gives a NetworkException. A 4xx JSON body that parses gives an
 * ErrorResponseException, and every other failure gives an HttpErrorResult with status, content
 * type and body.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.NoConnectionError
import com.android.volley.Response
import com.android.volley.VolleyError
import exception.ErrorResponseException
import errors.NetworkException
import http.HttpErrorResult
import java.nio.charset.StandardCharsets
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import app.api.model.ErrorResponse

internal class ServiceErrorListener(
    private val remoteDataService: RemoteDataService,
    private val continuation: CancellableContinuation<Boolean>
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        val exception: Exception = if (error is NoConnectionError) {
            NetworkException(cause = error)
        } else run {
            val gson = remoteDataService.gson
            // JSON bodies of 4xx responses are parsed into an ErrorResponse
            var httpError: Exception? = null
            val networkResponse = error.networkResponse
            if (networkResponse != null) {
                val body = networkResponse.data?.let { String(it, StandardCharsets.UTF_8) }
                val statusCode = networkResponse.statusCode
                // Without a Content-Type header the body is treated as plain text, so it is never
                // parsed as JSON.
                val contentType = networkResponse.headers?.get("Content-Type") ?: "text/plain"
                // A 422 whose application/json body parses gives ErrorResponseException. The same
                // body failing to parse, a 500, or a text/plain reply all fall back to
                // HttpErrorResult with the raw text.
                httpError = if (body != null && statusCode >= 400 && statusCode < 500 && contentType.contains("json")) {
                    runCatching { gson.fromJson(body, ErrorResponse::class.java) }.getOrNull()?.let { ErrorResponseException(it, error) }
                        ?: HttpErrorResult(statusCode, contentType, body)
                } else {
                    HttpErrorResult(statusCode, contentType, body ?: "")
                }
            }
            httpError
        } ?: HttpErrorResult(0, "", error.message ?: "")
        continuation.resumeWithException(exception)
    }

}
