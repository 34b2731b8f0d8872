package mapper

import app.cache.CachedSubscriberTab
import app.model.Tab

/**
 * Maps a cached [CachedSubscriberTab] to the [Tab] domain type.
 *
 * The first set type flag picks the [Tab] variant. Missing object ids become an empty list
 * and missing [CachedSubscriberTab.tabData] becomes an empty string.
 */
fun CachedSubscriberTab.toTab(): Tab = when {
    // Branch order decides the variant when several flags are set: reservation wins over
    // enrollment, and enrollment over appointment.
    isReservation -> Tab.TabClasses(tabId, consumerModeName, sortOrder, typeGroupIds ?: emptyList())
    isEnrollment -> Tab.TabEnrollments(tabId, consumerModeName, sortOrder, typeGroupIds ?: emptyList())
    isAppointment -> Tab.TabAppointments(tabId, consumerModeName, sortOrder, typeGroupIds ?: emptyList())
    else -> Tab.TabLink(tabId, consumerModeName, sortOrder, tabData.orEmpty())
}
