package com.weldaza.fma.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A purchased item of a client's purchase history.
 */
data class SaleItem(
    @SerializedName("Description") val description: String? = null,
    @SerializedName("Sale") val sale: Sale,
    @SerializedName("Price") val price: Double = 0.0,
) {
    data class Sale(@SerializedName("SaleDateTime") val saleDateTime: Date)
}
