/*
 * Request options; default sort pairs SORT_ORDER with true, without a forced refresh.
 */
package app.booking.params

import app.model.SubscriberTabSortField

data class GetSubscriberTabsParam(
        val refresh: Boolean = false,
        val sortOrder: List<Pair<SubscriberTabSortField, Boolean>> = listOf(SubscriberTabSortField.SORT_ORDER to true)
)
