package com.weldaza.fma.core.data.remote

import com.weldaza.fma.model.SaleItem
import params.SaleItemsParams

/**
 * Remote API for sale items.
 */
interface SaleItemRemoteSource {
    /**
     * The list is not nullable, so no matching items means an empty list, not null.
     */
    suspend fun getSaleItems(params: SaleItemsParams): List<SaleItem>
}
