package app.model

/**
 * Way to sort a list
 */
enum class SortBy {
    ID,
    NAME
}
