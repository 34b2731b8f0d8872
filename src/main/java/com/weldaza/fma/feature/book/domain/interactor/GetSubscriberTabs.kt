/*
 * Builds the sorted list of booking tabs from the gym settings flow. Each settings value produces
 * either a fixed default list or a repository flow of server tabs. Because flatMapConcat is used,
 * a later settings value is handled only after the previous inner flow completes. Both paths keep
 * a tab only when its type's enable flag is on, and both sort by order. The network path also
 * drops tabs without group ids, derives single-day tabs from multi-day enrollment tabs, and
 * removes denied ids.
 */
package com.weldaza.fma.feature.book.domain.interactor

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import mapper.TabMapper
import app.model.FlowInvoker
import app.model.SubscriberSettings
import app.model.Tab
import app.model.Tab.TabAppointments
import app.model.Tab.TabClasses
import app.model.Tab.TabEnrollments
import app.model.Tab.TabSingleDayEnrollments
import app.booking.params.GetSubscriberTabsParam
import app.repository.SubscriberTabRepository
import app.repository.LoadState
import app.request.SubscriberTabsRequest

class GetSubscriberTabs(
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val subscriberTabRepository: SubscriberTabRepository,
    private val getGymSettings: GetGymSettings
) : FlowInvoker<GetSubscriberTabsParam, List<Tab>> {

    override operator fun invoke(param: GetSubscriberTabsParam?): Flow<List<Tab>> {
        // A null param throws IllegalArgumentException with no message, so callers must always
        // pass a param.
        val request = param ?: throw IllegalArgumentException()
        return getGymSettings().flatMapConcat { settings ->
            if (settings.enableSubscriberTabsManagement) {
                getNetworkTabs(settings, request)
            } else {
                flowOf(getDefaultTabs(settings))
            }
        }
    }

    /**
     * Each of the four DEFAULT tabs survives only if its enable flag is set; with just classes and
     * appointments enabled, the result is those two tabs ordered by their order field.
     */
    private fun getDefaultTabs(settings: SubscriberSettings): List<Tab> {
        val allTabs = listOf(
            TabClasses.DEFAULT,
            TabAppointments.DEFAULT,
            TabEnrollments.DEFAULT,
            TabSingleDayEnrollments.DEFAULT,
        )

        return allTabs.filter {
            when (it) {
                is TabClasses -> settings.enableClasses
                is TabAppointments -> settings.enableAppointments
                is TabEnrollments -> settings.enableEnrollments
                is TabSingleDayEnrollments -> settings.enableSingleDayEnrollments
                else -> false
            }
        }.sortedBy { it.order }
    }

    private fun getNetworkTabs(settings: SubscriberSettings, param: GetSubscriberTabsParam): Flow<List<Tab>> = flow {
        // This is read inside the flow builder, so the subscriber id is fetched when the flow is
        // collected, not when getNetworkTabs is called.
        val subscriberId = getSelectedLocationSubscriberId()
        emitAll(
            subscriberTabRepository.getSubscriberTabs(
                SubscriberTabsRequest(
                    expanderGridId = subscriberId,
                    fields = param.sortOrder,
                ),
                if (param.refresh) {
                    // The refresh flag selects which load state is passed to the repository.
                    LoadState.Pending
                } else {
                    LoadState.Inactive
                }
            ).map { value ->
                val appointmentsTabs = if (settings.enableSubscriberTabsAppointments) {
                    // Server appointment tabs with empty groupIds are dropped, so if none have
                    // groups, no appointments tab is produced at all.
                    value.filterIsInstance<TabAppointments>()
                        .filter { it.groupIds.isNotEmpty() }
                } else {
                    // When server management of this type is off, a single default tab stands in
                    // for the server tabs.
                    listOf(TabAppointments.DEFAULT)
                }

                val classesTabs = if (settings.enableSubscriberTabsClasses) {
                    value.filterIsInstance<TabClasses>()
                        .filter { it.groupIds.isNotEmpty() }
                } else {
                    listOf(TabClasses.DEFAULT)
                }

                val enrollmentListTypeTabs = if (settings.enableSubscriberTabsEnrollments) {
                    val multiDayEnrollmentTabs = value.filterIsInstance<TabEnrollments>()
                        .filter { it.groupIds.isNotEmpty() }

                    // Each multi-day tab that passed the groupIds filter can yield one single-day
                    // tab; tabs the mapper returns null for are skipped.
                    val singleDayEnrollmentTabs = multiDayEnrollmentTabs.mapNotNull {
                        TabMapper.toSingleDayEnrollments(it)
                    }

                    multiDayEnrollmentTabs + singleDayEnrollmentTabs
                } else {
                    // Both enrollment kinds fall back to their defaults together.
                    listOf(TabSingleDayEnrollments.DEFAULT, TabEnrollments.DEFAULT)
                }

                // The concatenation order has no effect on the result, since the list is sorted by
                // order at the end.
                val allTabs = classesTabs + appointmentsTabs + enrollmentListTypeTabs

                allTabs.filter {
                    // Single-day enrollment tabs are hidden by their negated id
                    if (it is TabSingleDayEnrollments) {
                        -it.id !in settings.mboTabsDenyList
                    } else {
                        // For example, a single-day tab with id 7 is removed when the deny list
                        // holds -7, while an enrollment tab with id 7 needs 7 itself.
                        it.id !in settings.mboTabsDenyList
                    }
                }.filter {
                    // The master enable flags still apply to server tabs, so a disabled type is
                    // removed even if the server returns it; any other Tab subtype is always
                    // dropped.
                    when (it) {
                        is TabAppointments -> settings.enableAppointments
                        is TabClasses -> settings.enableClasses
                        is TabEnrollments -> settings.enableEnrollments
                        is TabSingleDayEnrollments -> settings.enableSingleDayEnrollments
                        else -> false
                    }
                }.sortedBy { it.order }
            }
        )
    }
}
