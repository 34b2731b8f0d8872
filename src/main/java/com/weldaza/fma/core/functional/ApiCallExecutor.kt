package com.weldaza.fma.core.functional

import app.api.model.ApiResult
import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import retrofit2.Response

/**
 * Holds one JsonParser so call sites pass only the request, never the parser, to wrapRestApiCall.
 */
class ApiCallExecutor(
    private val jsonParser: JsonParser
) {

    /**
     * Executes an API call and wraps the result in an [ApiResult].
     *
     * @param call Suspended API call to execute.
     * @return [ApiResult] containing a response or error.
     * @see [wrapRestApiCall]
     */
    suspend fun <R> execute(call: suspend () -> Response<ApiResult<R>>): ApiResult<R> =
        wrapRestApiCall(jsonParser, call)
}
