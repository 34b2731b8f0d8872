package app.model

/**
 * Way to sort a list
 */
enum class GenderOptionSortField {
    /**
     * Paired with a Boolean in AvailabilityRequest.fields, where true sorts ascending.
     */
    ID,
    NAME
}
