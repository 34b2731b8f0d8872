package http

/**
 * An HTTP error answer: its status code, content type and body.
 */
class HttpErrorResult(
    val statusCode: Int,
    val contentType: String,
    val body: String,
) : Exception("HTTP $statusCode: $body")
