package com.weldaza.fma.core.data

import app.mapping.ClassDetailsMapper.toEntity
import app.model.BookingPaymentStatus
import app.model.ClassEntity
import app.model.SessionTiming
import app.repository.ClassRepository
import app.repository.LoadState
import cartdata.DeviceCalendarRepository
import cartmodel.CartItemEntity
import com.weldaza.fma.core.data.remote.ClassBookingRemoteSource
import java.time.ZoneOffset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Classes: a site's classes, their details and the member's payment status from the back end (not cached), and the classes the member
 * keeps in the device's calendars ([calendar]: its calendars, events and reminders).
 */
class ClassRepositoryImpl(
    private val remoteSource: ClassBookingRemoteSource,
    private val calendar: DeviceCalendarRepository,
) : ClassRepository {

    /**
     * Calendars come from the device on every call; nothing here is cached.
     */
    override suspend fun fetchCalendars() = calendar.fetchCalendars()

    /**
     * The remote source takes the class id first and the studio id second, the reverse of this
     * method's parameter order. Every call is a network request.
     */
    override suspend fun fetchClassDetailsSuspend(studioId: Long, entityId: Long, from: LoadState?): ClassEntity =
        remoteSource.getClassDetails(entityId, studioId).toEntity()

    /**
     * Each call is a network request for the site's classes in the given groups, mapped one to
     * one.
     */
    override suspend fun fetchClasses(siteId: Long, groupIds: List<Int>) = remoteSource.getClasses(siteId, groupIds).map { it.toEntity() }

    /** Adds the classes as events of the calendar [calendarId]; returns the events' ids. */
    override suspend fun addClassesToCalendar(calendarId: Long, classes: List<ClassEntity>) = calendar.addEvents(calendarId, classes.map { it.toEvent() })

    /** Gives the events [eventIds] a reminder [minutes] minutes ahead; returns the reminders' ids. */
    override suspend fun addReminders(minutes: Int, eventIds: List<Long>) = calendar.addReminders(minutes, eventIds)

    /** Takes the classes' events out of the calendars; returns how many were taken out. */
    override suspend fun removeClassesFromCalendar(classes: List<ClassEntity>) = calendar.removeEvents(classes.map { it.toEvent() })

    /**
     * This is a cold flow. Each collection makes a new request and emits exactly one class. A
     * failed request ends the flow with its exception.
     */
    override fun fetchClassDetails(studioId: Long, entityId: Long, from: LoadState?): Flow<ClassEntity> = flow {
        emit(fetchClassDetailsSuspend(studioId, entityId, from))
    }

    /**
     * The status text is matched exactly and case-sensitively. Any other value, "paid" for
     * instance, becomes UNKNOWN instead of failing. A new request is made on each collection.
     */
    override fun fetchClassPaymentStatus(studioId: Long, entityId: Long, from: LoadState?): Flow<BookingPaymentStatus> = flow {
        emit(
            when (remoteSource.getClassPaymentStatus(entityId, studioId).status) {
                "Paid" -> BookingPaymentStatus.HAS_PAYMENT_METHOD
                "Free" -> BookingPaymentStatus.FREE
                "Unpaid" -> BookingPaymentStatus.UNPAID
                "RequiresPayment" -> BookingPaymentStatus.REQUIRES_PAYMENT
                "SubscriberTabsRequest" -> BookingPaymentStatus.APPOINTMENT_REQUEST
                else -> BookingPaymentStatus.UNKNOWN
            }
        )
    }

    /** The class as a calendar event: its times, or its whole day when it has no time. */
    private fun ClassEntity.toEvent(): CartItemEntity {
        // The when has no else branch, so a new SessionTiming kind won't compile until it is
        // mapped here. A date-only class runs from midnight UTC to the next midnight UTC, so dtend
        // minus dtstart is 86,400,000 ms.
        val (start, end) = when (val timing = dateTime) {
            is SessionTiming.DateTimeRangeTiming -> timing.startDateTime.toInstant() to timing.endDateTime.toInstant()
            is SessionTiming.DateOnlyTiming -> timing.startDate.atStartOfDay(ZoneOffset.UTC).let { it.toInstant() to it.plusDays(1).toInstant() }
        }
        // allDay is true exactly when the start was taken as midnight UTC. The time zone is still
        // the location's, in both cases.
        return CartItemEntity(
            title = name,
            dtstart = start.toEpochMilli(),
            dtend = end.toEpochMilli(),
            location = location.locationName,
            description = description,
            allDay = dateTime is SessionTiming.DateOnlyTiming,
            timezone = location.timeZone.id,
        )
    }
}
