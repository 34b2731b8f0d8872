/*
 * Wraps two remote calls in cold flows. Collecting either flow runs its request once, emits a
 * single list and completes, and collecting it again sends a new request. The load state arguments
 * are never read.
 */
package com.weldaza.fma.core.data

import app.mapper.toCatalogProduct
import app.mapping.toException
import app.mapping.toLink
import app.model.CatalogProduct
import app.repository.CatalogRepository
import app.repository.LoadState
import app.request.CatalogQuery
import app.request.ServiceCategoriesRequest
import com.galrelor.android.api.sales.model.pos.ODataFilters
import com.galrelor.android.api.sales.model.pos.catalog.CatalogFeedResponse
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import com.weldaza.fma.core.data.remote.ServiceCatalogRemoteSource
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import sales.SalesApi2

/**
 * The shop's catalog: a page of a site's catalog feed from the sales API, and a site's service categories from
 * the catalog source. None of it is cached, so each load reads the network whatever the load state.
 */
class CatalogRepositoryImpl(
    private val salesApi: SalesApi2,
    private val catalogSource: ServiceCatalogRemoteSource,
) : CatalogRepository {

    override fun getCatalogItems(request: CatalogQuery, from: LoadState?): Flow<List<CatalogItemOrPackageContainer>> = flow {
        // suspendCancellableCoroutine turns the two callbacks into a suspension. Success resumes
        // with the feed, and failure resumes with the error mapped through toException, which the
        // flow then throws to its collector. The auth token is read at collection time, a null
        // filter sends no OData filters, and the fourth argument is always null.
        val feed = suspendCancellableCoroutine<CatalogFeedResponse> { continuation ->
            salesApi.getFilteredCatalogFeed(
                request.siteId,
                salesApi.getAuthToken().authToken,
                request.filter?.let { ODataFilters(listOf(it)) },
                null,
                request.offset,
                request.limit,
                { continuation.resume(it) },
                { continuation.resumeWithException(it.toException()) },
            )
        }
        // Each feed item is wrapped with a null second argument, so every container holds only the
        // item.
        emit(feed.items.map { CatalogItemOrPackageContainer(it, null) })
    }

    /**
     * The request's category is passed to each mapped result, so all the products in one emission
     * share it.
     */
    override fun getProducts(request: ServiceCategoriesRequest, from: LoadState): Flow<List<CatalogProduct>> = flow {
        emit(catalogSource.getServiceCategories(request.toLink()).map { it.toCatalogProduct(request.category) })
    }
}
