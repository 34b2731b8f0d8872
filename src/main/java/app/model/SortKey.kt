package app.model

enum class SortKey {
    ID,
    NAME,
    SORT_ORDER
}
