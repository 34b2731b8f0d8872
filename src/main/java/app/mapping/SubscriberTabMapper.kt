/*
 * Converts an API subscriber tab either into a cached record tied to a site or into a Tab variant.
 * toCachedTab copies fields as they are, nulls included, and tags them with the caller's siteId.
 * toTab chooses the variant from the tab's three boolean flags.
 */
package app.mapping

import app.api.model.SubscriberTab
import app.cache.CachedSubscriberTab
import app.model.Tab

object SubscriberTabMapper {
    fun SubscriberTab.toCachedTab(siteId: Long): CachedSubscriberTab {
        return CachedSubscriberTab(
            tabId = tabId,
            consumerModeName = name,
            sortOrder = sortOrder,
            isReservation = isReservation,
            isEnrollment = isEnrollment,
            isAppointment = isAppointment,
            typeGroupIds = groupIds,
            tabData = tabData,
            siteId = siteId
        )
    }

    fun SubscriberTab.toTab(): Tab {
        // Flags are checked in order, so a tab marked as both reservation and enrollment becomes
        // TabClasses. A tab with no flag equal to true, including one with all-null flags, becomes
        // a TabLink carrying tabData. That is the only variant without groupIds.
        return when {
            isReservation == true -> {
                Tab.TabClasses(
                    tabId = tabId,
                    name = name.orEmpty(),
                    sortOrder = sortOrder,
                    groupIds = groupIds.orEmpty()
                )
            }
            isEnrollment == true -> {
                Tab.TabEnrollments(
                    tabId = tabId,
                    name = name.orEmpty(),
                    sortOrder = sortOrder,
                    groupIds = groupIds.orEmpty()
                )
            }
            isAppointment == true -> {
                Tab.TabAppointments(
                    tabId = tabId,
                    name = name.orEmpty(),
                    sortOrder = sortOrder,
                    groupIds = groupIds.orEmpty()
                )
            }
            else -> {
                Tab.TabLink(
                    tabId = tabId,
                    name = name.orEmpty(),
                    sortOrder = sortOrder,
                    data = tabData.orEmpty()
                )
            }
        }
    }
}
