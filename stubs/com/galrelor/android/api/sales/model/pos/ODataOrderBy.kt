// Stand-in for the maker's Connect SDK (not served by any registry): a sales point-of-sale model type.
package com.galrelor.android.api.sales.model.pos

/**
 * An OData ordering by [field], sent as an `$orderby` query.
 */
class ODataOrderBy(val field: String, val descending: Boolean = false) {
    override fun toString(): String = if (descending) "$field desc" else field
}
