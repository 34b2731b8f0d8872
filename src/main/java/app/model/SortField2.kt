package app.model

/**
 * Fields a list of gym locations can be sorted by
 */
enum class SortField2 {
    NAME,
    STATE,
    COUNTRY,
    CITY
}
