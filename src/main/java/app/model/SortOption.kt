/*
 * Three orderings: alphabetical, or by price in either direction.
 */
package app.model

enum class SortOption {
    ALPHABETICALLY,
    PRICE_ASCENDING,
    PRICE_DESCENDING
}
