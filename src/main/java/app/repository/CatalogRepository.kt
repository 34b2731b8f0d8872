package app.repository

import app.model.CatalogProduct
import app.request.CatalogQuery
import app.request.ServiceCategoriesRequest
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer
import kotlinx.coroutines.flow.Flow

/**
 * Interface defining a repository for accessing catalog items.
 */
interface CatalogRepository {

    /**
     * Retrieves a flow of catalog items based on the provided request and data source.
     *
     * @param request The request object containing the required parameters.
     * @param from The state of loading (Pending, Inactive, etc.).
     * @return Flow of list of catalog items.
     */
    fun getCatalogItems(request: CatalogQuery, from: LoadState?): Flow<List<CatalogItemOrPackageContainer>>

    /**
     * Retrieves a flow of catalog products based on the provided request and data source.
     *
     * @param request The request object containing the required parameters.
     * @param from The state of loading (Pending, Inactive, etc.).
     * @return Flow of list of catalog products.
     */
    fun getProducts(request: ServiceCategoriesRequest, from: LoadState): Flow<List<CatalogProduct>>
}
