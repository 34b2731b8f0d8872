package app.api.model

import retrofit2.HttpException

/**
 * The outcome of a REST call: its body, the error body that the back end sent, or why the call failed.
 */
sealed class ApiResult<out T> {
    data class Success<T>(val data: T) : ApiResult<T>()
    data class ApiError(val error: ErrorResponse?) : ApiResult<Nothing>()
    data class HttpError(val code: Int, val message: String) : ApiResult<Nothing>()
    data class NetworkError(val cause: Throwable) : ApiResult<Nothing>()
    object Empty : ApiResult<Nothing>()

    companion object {
        fun <T> asNull(): ApiResult<T> = Empty

        fun <T> apiError(error: ErrorResponse?): ApiResult<T> = ApiError(error)

        fun <T> failure(throwable: Throwable): ApiResult<T> =
            if (throwable is HttpException) HttpError(throwable.code(), throwable.message()) else NetworkError(throwable)
    }
}
