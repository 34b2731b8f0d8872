/*
 * Turns a Volley error into an exception: a missing connection gives NetworkException, and every
 * other error gives an HttpErrorResult.
 */
package app.mapping

import com.android.volley.NoConnectionError
import com.android.volley.VolleyError
import http.HttpErrorResult
import errors.NetworkException

fun VolleyError.toException(
    statusCode: Int = 403,
    defaultContentType: String = "text/plain",
    defaultErrorBody: String = "No token supplied"
): Exception = if (this is NoConnectionError) {
    NetworkException()
} else {
    // When a response exists, its status code and Content-Type are used, and its body text falls
    // back first to the error message and then to the default body. Without a response, all three
    // defaults are used, which means status 403 unless the caller overrides it.
    networkResponse?.let {
        HttpErrorResult(
            it.statusCode,
            it.headers?.get("Content-Type") ?: defaultContentType,
            it.data?.let { String(it) } ?: message ?: defaultErrorBody
        )
    } ?: HttpErrorResult(statusCode, defaultContentType, defaultErrorBody)
}
