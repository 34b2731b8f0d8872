package http

import okhttp3.Response

/**
 * Unchecked exception whose message combines the response's code and message, e.g. "HTTP 404: Not
 * Found".
 */
class HttpException(
    private val response: Response
) : RuntimeException("HTTP ${response.code}: ${response.message}")
