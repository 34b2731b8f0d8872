package app.repository

import app.model.SaleItemEntity
import app.request.PurchaseHistoryRequest
import kotlinx.coroutines.flow.Flow

/**
 * Interface definition for retrieving entry data.
 */
interface PurchaseHistoryRepository {

    /**
     * Retrieves a list of entries based on the provided request and data source.
     * @param request The request containing relevant parameters for the entries.
     * @param from The source of data (Pending, Inactive, etc.).
     * @return Flow emitting a list of entries.
     */
    fun getEntries(request: PurchaseHistoryRequest, from: LoadState): Flow<List<SaleItemEntity>>

}
