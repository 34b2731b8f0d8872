/*
 * Builds an SQL ORDER BY clause from (column, ascending) pairs: [("name", true), ("id", false)]
 * gives "ORDER BY name ASC, id DESC"; no pairs give "".
 */
package com.weldaza.fma.core.data.cache

fun Iterable<Pair<String, Boolean>>.buildOrderByClause(): String {
    return if (iterator().hasNext()) {
        joinToString(prefix = "ORDER BY ", separator = ", ") { pair -> pair.formatOrderTerm() }
    } else {
        ""
    }
}

fun Pair<String, Boolean>.formatOrderTerm(): String {
    return buildString {
        append(first)
        append(" ")
        append(if (second) "ASC" else "DESC")
    }
}
