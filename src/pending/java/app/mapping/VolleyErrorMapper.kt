package app.mapping

import com.android.volley.NoConnectionError
import com.android.volley.VolleyError
import exception.HttpResponseException
import errors.NetworkException

fun VolleyError.toException(
    statusCode: Int = 403,
    defaultContentType: String = "text/plain",
    defaultErrorBody: String = "No token supplied"
): Exception = if (this is NoConnectionError) {
    NetworkException()
} else {
    networkResponse?.let {
        HttpResponseException(
            it.statusCode,
            it.headers?.get("Content-Type") ?: defaultContentType,
            it.data?.let { String(it) } ?: message ?: defaultErrorBody
        )
    } ?: HttpResponseException(statusCode, defaultContentType, defaultErrorBody)
}
