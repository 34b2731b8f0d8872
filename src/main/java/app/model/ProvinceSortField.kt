/*
 * Enumerates two province sort keys, ID and NAME, as plain constants.
 */
package app.model

enum class ProvinceSortField {
    ID,
    NAME
}
