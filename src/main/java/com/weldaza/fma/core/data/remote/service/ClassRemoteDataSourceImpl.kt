/*
 * Turns two callback-based requests into suspend calls: service categories come from the injected
 * class service, and the catalog feed comes from the static SalesApi. Each call suspends in
 * suspendCancellableCoroutine and gives the request a success listener and an error listener, both
 * wrapping the same continuation. The success listener resumes with the result. The error listener
 * maps the VolleyError through toException and resumes with that failure. The listeners share no
 * state apart from that continuation.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.ServiceCatalogRemoteSource
import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.galrelor.android.api.sales.model.pos.catalog.CatalogFeedResponse
import services.ClassApi
import params.CatalogFeedParams
import params.CategoriesParams
import mappers.toFilters
import mappers.toOrderBy
import sales.SalesApi
import app.mapping.toException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class ClassRemoteDataSourceImpl(
    private val classService: ClassApi
) : ServiceCatalogRemoteSource {

    /**
     * The category id is sent to the service as a string.
     */
    override suspend fun getServiceCategories(params: CategoriesParams): List<ServiceCategory> =
        suspendCancellableCoroutine { cont ->
            classService.getServiceCategories(
                params.categoryId.toString(),
                CategoriesListener(cont),
                CategoriesErrorListener(cont),
            )
        }

    override suspend fun getCatalogFeed(params: CatalogFeedParams): CatalogFeedResponse =
        suspendCancellableCoroutine { cont ->
            val filters = params.toFilters()
            val orderBy = params.toOrderBy()
            SalesApi.getCatalogFeed(
                params.siteId.toInt(),
                params.pageSize,
                params.page,
                filters,
                orderBy,
                CatalogFeedListener(cont),
                CatalogFeedErrorListener(cont),
            )
        }

    private class CategoriesListener(
        private val continuation: CancellableContinuation<List<ServiceCategory>>
    ) : Response.Listener<Array<ServiceCategory>> {
        override fun onResponse(response: Array<ServiceCategory>) {
            // The array response is copied into a List, so an empty array gives an empty list
            // rather than a failure.
            continuation.resumeWith(Result.success(response.toList()))
        }
    }

    private class CategoriesErrorListener(
        private val continuation: CancellableContinuation<List<ServiceCategory>>
    ) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            // Errors reach callers as the converted exception rather than the raw VolleyError.
            val converted = error.toException()
            continuation.resumeWith(Result.failure(converted))
        }
    }

    private class CatalogFeedListener(
        private val continuation: CancellableContinuation<CatalogFeedResponse>
    ) : Response.Listener<CatalogFeedResponse> {
        override fun onResponse(response: CatalogFeedResponse) {
            // The feed response is handed over unchanged, with no default applied.
            continuation.resumeWith(Result.success(response))
        }
    }

    private class CatalogFeedErrorListener(
        private val continuation: CancellableContinuation<CatalogFeedResponse>
    ) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            val converted = error.toException()
            continuation.resumeWith(Result.failure(converted))
        }
    }
}
