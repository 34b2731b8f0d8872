package com.weldaza.fma.model

import com.google.gson.annotations.SerializedName

/**
 * A client's purchases, as the sales API returns them.
 */
data class GetPurchasesResponse(@SerializedName("SaleItems") val saleItems: List<SaleItem>? = null)
