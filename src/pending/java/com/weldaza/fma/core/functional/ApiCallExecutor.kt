package com.weldaza.fma.core.functional

import api.ApiResult
import com.weldaza.fma.core.data.remote.model.gsonadapter.JsonParser
import retrofit2.Response

class ApiCallExecutor(
    private val jsonParser: JsonParser
) {

    /**
     * Executes an API call and wraps the result in an [ApiResult].
     *
     * @param call Suspended API call to execute.
     * @return [ApiResult] containing a response or error.
     * @see [safeApiCall]
     */
    suspend fun <R> execute(call: suspend () -> Response<ApiResult<R>>): ApiResult<R> =
        safeApiCall(jsonParser, call)
}
