package network

import http.HttpErrorResult
import okhttp3.ResponseBody

/** An HTTP error answer that the back end did not explain in its own error body. */
object HttpErrorFactory {
    fun create(body: ResponseBody?, statusCode: Int): Exception =
        HttpErrorResult(statusCode, body?.contentType()?.toString().orEmpty(), body?.string().orEmpty())
}
