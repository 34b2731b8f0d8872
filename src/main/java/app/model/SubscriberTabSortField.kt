/*
 * Names three sort keys: id, name and sort order.
 */
package app.model

enum class SubscriberTabSortField {
    ID,
    NAME,
    SORT_ORDER
}
