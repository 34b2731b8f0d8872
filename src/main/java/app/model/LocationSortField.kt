package app.model

/**
 * Fields a list of gym locations can be sorted by
 */
enum class LocationSortField {
    /**
     * Paired with a Boolean in LocationRequest.fields, where true sorts ascending.
     */
    NAME,
    STATE,
    COUNTRY,
    CITY
}
