package mapper

import app.cache.CachedSubscriberTab
import app.model.Tab

/**
 * Maps a cached [CachedSubscriberTab] to the [Tab] domain type.
 *
 * The first set type flag picks the [Tab] variant. Missing object ids become an empty list
 * and missing [CachedSubscriberTab.tabData] becomes an empty string.
 */
fun CachedSubscriberTab.toPaymentMethod(): Tab = when {
    isReservation -> Tab.TabClasses(tabId, title, sortOrder, objectIds ?: emptyList())
    isEnrollment -> Tab.TabEnrollments(tabId, title, sortOrder, objectIds ?: emptyList())
    isAppointment -> Tab.TabAppointments(tabId, title, sortOrder, objectIds ?: emptyList())
    else -> Tab.TabLink(tabId, title, sortOrder, tabData.orEmpty())
}
