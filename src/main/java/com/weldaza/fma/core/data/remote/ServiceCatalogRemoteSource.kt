/*
 * Declares suspend calls that return service categories and a catalog feed for the given request
 * parameters.
 */
package com.weldaza.fma.core.data.remote

import com.weldaza.fma.core.data.remote.model.ServiceCategory
import com.galrelor.android.api.sales.model.pos.catalog.CatalogFeedResponse
import params.CatalogFeedParams
import params.CategoriesParams

/**
 * Remote API for services and related catalog data.
 */
interface ServiceCatalogRemoteSource {
    suspend fun getServiceCategories(request: CategoriesParams): List<ServiceCategory>
    /**
     * Unlike the category list, the feed result is nullable, so callers must handle null.
     */
    suspend fun getCatalogFeed(request: CatalogFeedParams): CatalogFeedResponse?
}
