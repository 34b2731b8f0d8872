/*
 * Fields a service category list can be sorted by, each paired with an ascending flag in requests.
 */
package app.model

enum class ServiceCategorySortField {
    NAME,
    TYPE
}
