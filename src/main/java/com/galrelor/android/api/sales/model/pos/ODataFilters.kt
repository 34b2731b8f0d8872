package com.galrelor.android.api.sales.model.pos

/**
 * OData filter clauses ("Type eq 'Package'"), sent joined with "and" as a `$filter` query.
 */
class ODataFilters(val clauses: List<String>) {
    override fun toString(): String = clauses.joinToString(" and ")
}
