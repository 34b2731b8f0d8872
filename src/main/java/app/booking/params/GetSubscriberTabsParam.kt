package app.booking.params

import app.model.SortKey

data class GetSubscriberTabsParam(
        val refresh: Boolean = false,
        val sortOrder: List<Pair<SortKey, Boolean>> = listOf(SortKey.SORT_ORDER to true)
)
