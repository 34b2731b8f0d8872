/*
 * Turns a Retrofit call into an ApiResult: a successful response gives its body or a null result,
 * an unsuccessful response gives an API error parsed from its error body, an HttpException gives a
 * parsed error or else a failure, and other throwables become failures.
 */
package com.weldaza.fma.core.functional

import app.api.model.ApiResult
import app.api.model.ErrorResponse
import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import retrofit2.HttpException
import retrofit2.Response
import java.util.concurrent.CancellationException

internal suspend inline fun <R> wrapRestApiCall(
    parser: JsonParser,
    call: suspend () -> Response<ApiResult<R>>
): ApiResult<R> {
    return try {
        call().run {
            if (isSuccessful)
                body() ?: ApiResult.asNull()
            else {
                // If there is no error body or parsing throws, apiError still receives null.
                runCatching {
                    errorBody()?.source()?.let { parser.parse(it, ErrorResponse::class) }
                }.getOrNull()
                    .run { ApiResult.apiError(this) }
            }
        }
    } catch (exception: HttpException) {
        runCatching {
            exception.response()?.errorBody()?.source()
                ?.let { parser.parse(it, ErrorResponse::class) }
        }
            .getOrNull()
            ?.let { ApiResult.apiError(it) }
            ?: ApiResult.failure(exception)
    } catch (throwable: Throwable) {
        // Cancellation is rethrown so that it is not reported as a failure.
        if (throwable is CancellationException) throw throwable
        ApiResult.failure(throwable)
    }
}
