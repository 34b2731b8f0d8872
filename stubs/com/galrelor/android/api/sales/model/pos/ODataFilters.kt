// Stand-in for the maker's Connect SDK (not served by any registry): a sales point-of-sale model type.
package com.galrelor.android.api.sales.model.pos

/**
 * OData filter clauses ("Type eq 'Package'"), sent joined with "and" as a `$filter` query.
 */
class ODataFilters(val clauses: List<String>) {
    override fun toString(): String = clauses.joinToString(" and ")
}
