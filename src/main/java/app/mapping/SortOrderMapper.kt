/*
 * Reads the services sort-order string from gym settings and converts it to one of two sort enums
 * with identical rules. The three known keys map directly, and any other string defaults to price
 * ascending.
 */
package app.mapping

import app.api.model.GymSettings
import com.weldaza.fma.model.enums.CatalogFeedItemPackageSortOrder
import com.weldaza.fma.model.enums.GetServicesSortOrder

object SortOrderMapper {


    fun GymSettings.toCatalogFeedSortOrder(): CatalogFeedItemPackageSortOrder {
        return when (this.getServicesSortOrder) {

            "alphabetically" -> CatalogFeedItemPackageSortOrder.ALPHABETICALLY
            "price_desc" -> CatalogFeedItemPackageSortOrder.PRICE_DESC
            "price_asc" -> CatalogFeedItemPackageSortOrder.PRICE_ASC

            else -> CatalogFeedItemPackageSortOrder.PRICE_ASC
        }
    }


    /**
     * This mirrors toCatalogFeedSortOrder, so a new key has to be added to both.
     */
    fun GymSettings.toGetServicesSortOrder(): GetServicesSortOrder {

        return when (this.getServicesSortOrder) {
            "alphabetically" -> GetServicesSortOrder.ALPHABETICALLY
            "price_desc" -> GetServicesSortOrder.PRICE_DESC
            "price_asc" -> GetServicesSortOrder.PRICE_ASC

            else -> GetServicesSortOrder.PRICE_ASC
        }
    }

}
