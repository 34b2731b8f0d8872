/*
 * Unwraps an ApiResult into the mapped value on success. Every other outcome throws an
 * ApiException whose cause records which failure happened.
 */
package app.mapper

import app.api.model.ApiResult
import error.ApiException
import error.HttpFailure
import error.NetworkFailure
import error.ServerError

@Throws(ApiException::class)
fun <T, R> ApiResult<T>.unwrap(successMapper: T.() -> R): R {
    // The failure cases use distinct causes: ServerError for an API error body, NetworkFailure for
    // a transport error, HttpFailure carrying the code and message, and IllegalStateException for
    // an empty response.
    return when (this) {
        is ApiResult.Success -> successMapper(data)
        is ApiResult.ApiError -> throw ApiException(cause = ServerError(error))
        is ApiResult.NetworkError -> throw ApiException(cause = NetworkFailure(cause))
        is ApiResult.HttpError -> throw ApiException(cause = HttpFailure(code, message))
        is ApiResult.Empty -> throw ApiException(cause = IllegalStateException("Api Response was unexpectedly null"))
    }
}
