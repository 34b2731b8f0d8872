// Stand-in for the maker's Connect SDK (not served by any registry): its point-of-sale rules.
package com.galrelor.domain.pos.util

import com.galrelor.android.api.sales.model.pos.packages.CatalogPackage

/**
 * Rules on what the shop sells.
 */
object CartItemUtil {

    /** A package is a deal when its discount price is below its price. */
    @JvmStatic
    fun isDeal(catalogPackage: CatalogPackage): Boolean {
        val price = catalogPackage.pricing.price ?: return false
        val discountPrice = catalogPackage.pricing.discountPrice ?: return false
        return discountPrice < price
    }
}
