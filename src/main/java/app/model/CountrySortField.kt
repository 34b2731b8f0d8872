/*
 * Enumerates two country sort keys, ID and NAME, as plain constants.
 */
package app.model

enum class CountrySortField {
    ID,
    NAME
}
