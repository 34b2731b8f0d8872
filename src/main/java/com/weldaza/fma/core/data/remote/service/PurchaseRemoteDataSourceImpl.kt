/*
 * Fetches a client's sale items for a date range as a suspend call. A SaleItemsRequest is built
 * with an error listener and a success listener that both wrap the continuation, and send() starts
 * it. The success path unwraps the item list from the purchases response. The error path resumes
 * with the raw VolleyError.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.SaleItemRemoteSource
import com.weldaza.fma.model.GetPurchasesResponse
import com.weldaza.fma.model.SaleItem
import requests.SaleItemsRequest
import params.SaleItemsParams
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class PurchaseRemoteDataSourceImpl : SaleItemRemoteSource {

    override suspend fun getSaleItems(params: SaleItemsParams): List<SaleItem> = suspendCancellableCoroutine { continuation ->
        SaleItemsRequest(
            params.clientId,
            params.startDate,
            params.endDate,
            PurchasesErrorListener(continuation),
            PurchasesListener(continuation),
        ).send()
    }

    private class PurchasesListener(
        private val continuation: CancellableContinuation<List<SaleItem>>
    ) : Response.Listener<GetPurchasesResponse> {
        override fun onResponse(response: GetPurchasesResponse) {
            // A null saleItems field becomes an empty list, so callers cannot tell a missing field
            // from a client with no purchases.
            continuation.resumeWith(Result.success(response.saleItems ?: emptyList()))
        }
    }

    private class PurchasesErrorListener(
        private val continuation: CancellableContinuation<List<SaleItem>>
    ) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            // The VolleyError is passed through unconverted.
            continuation.resumeWith(Result.failure(error))
        }
    }
}
