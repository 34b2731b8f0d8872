/*
 * Emits one mapped list per collection, sending a new sale-items request each time, whatever the
 * load state.
 */
package com.weldaza.fma.core.data

import app.mapping.SaleItemMapper.toSaleItemRecord
import app.model.SaleItemEntity
import app.repository.PurchaseHistoryRepository
import app.repository.LoadState
import app.request.PurchaseHistoryRequest
import com.weldaza.fma.core.data.cache.PurchaseHistoryDao
import com.weldaza.fma.core.data.remote.SaleItemRemoteSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import params.SaleItemsParams

/** The user's purchase history, read from the sale-items API. */
class PurchaseHistoryRepositoryImpl(
    private val remoteSource: SaleItemRemoteSource,
    entryDao: PurchaseHistoryDao,
) : PurchaseHistoryRepository {

    override fun getEntries(request: PurchaseHistoryRequest, from: LoadState): Flow<List<SaleItemEntity>> = flow {
        // The arguments are positional, so their order must match the SaleItemsParams constructor;
        // the seventh is always null.
        val params = with(request) { SaleItemsParams(page, sort, q, limit, category, filter, null, startDate, endDate) }
        emit(remoteSource.getSaleItems(params).map { it.toSaleItemRecord() })
    }
}
