package app.mapping

import app.api.model.SubscriberTab
import app.cache.CachedSubscriberTab
import app.model.Tab

object ServiceMapper {
    fun SubscriberTab.toServiceRecord(siteId: Long): CachedSubscriberTab {
        return CachedSubscriberTab(
            tabId = tabId,
            tabName = name,
            sortOrder = sortOrder,
            isClass = isReservation,
            isEnrollment = isEnrollment,
            isAppointment = isAppointment,
            typeGroupsId = typeGroupIds,
            tabMetadata = tabData,
            siteId = siteId
        )
    }

    fun SubscriberTab.toServiceVariant(): Tab {
        return when {
            isReservation == true -> {
                Tab.TabClasses(
                    tabId = tabId,
                    name = name.orEmpty(),
                    sortOrder = sortOrder,
                    typeGroupIds = typeGroupIds.orEmpty()
                )
            }
            isEnrollment == true -> {
                Tab.TabEnrollments(
                    tabId = tabId,
                    name = name.orEmpty(),
                    sortOrder = sortOrder,
                    typeGroupIds = typeGroupIds.orEmpty()
                )
            }
            isAppointment == true -> {
                Tab.TabAppointments(
                    tabId = tabId,
                    name = name.orEmpty(),
                    sortOrder = sortOrder,
                    typeGroupIds = typeGroupIds.orEmpty()
                )
            }
            else -> {
                Tab.TabLink(
                    tabId = tabId,
                    name = name.orEmpty(),
                    sortOrder = sortOrder,
                    url = tabData.orEmpty()
                )
            }
        }
    }
}
