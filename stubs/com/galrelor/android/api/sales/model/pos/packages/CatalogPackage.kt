// Stand-in for the maker's Connect SDK (not served by any registry): a sales package model type.
package com.galrelor.android.api.sales.model.pos.packages

import java.math.BigDecimal

/**
 * A package of a site's catalog (a bundle sold as one, or a contract paid by autopay) and its pricing.
 */
data class CatalogPackage(
    val name: String,
    val isContract: Boolean,
    val pricing: Pricing,
) {
    data class Pricing(
        val price: BigDecimal?,
        val discountPrice: BigDecimal?,
        val autopayPrice: BigDecimal?,
    )
}
