/*
 * Generic page of results paired with a total count that may exceed results.size.
 */
package app.model

data class PageEntity<T>(
    val totalResultCount : Int,
    val results : List<T>
)
