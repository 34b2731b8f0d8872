package app.repository

import app.model.BookingPaymentStatus
import app.model.ClassEntity
import app.model.UserCalendarEntity
import kotlinx.coroutines.flow.Flow

/**
 * Interface representing a repository for managing classes.
 * Provides methods to fetch and manipulate class data.
 */
interface ClassRepository {

    /**
     * Suspend function to fetch the device's calendars.
     * @return List of user calendar entities.
     */
    suspend fun fetchCalendars(): List<UserCalendarEntity>

    /**
     * Suspend counterpart of fetchClassDetails. It returns a single ClassEntity instead of a Flow,
     * takes the same studio and class identifiers, and also defaults the load source to null.
     */
    suspend fun fetchClassDetailsSuspend(studioId: Long, entityId: Long, from: LoadState? = null) : ClassEntity

    /** The classes of the site [siteId] in the type groups [groupIds] (a schedule tab's). */
    suspend fun fetchClasses(siteId: Long, groupIds: List<Int>): List<ClassEntity>

    /**
     * Suspend function to add a list of classes to a calendar.
     * @param calendarId Identifier of the calendar.
     * @param classes List of class objects to add.
     * @return List of the added events' identifiers.
     */
    suspend fun addClassesToCalendar(calendarId: Long, classes: List<ClassEntity>): List<Long>

    /**
     * Suspend function to give multiple events a reminder.
     * @param minutes Minutes ahead of each event.
     * @param eventIds List of event identifiers.
     * @return List of the reminders' identifiers.
     */
    suspend fun addReminders(minutes: Int, eventIds: List<Long>): List<Long>

    /**
     * Suspend function to take the given classes out of the calendars.
     * @param classes List of class objects.
     * @return Count of the events taken out.
     */
    suspend fun removeClassesFromCalendar(classes: List<ClassEntity>): Int

    /**
     * Flow function to fetch details of a class.
     * @param studioId Identifier of the studio.
     * @param entityId Identifier of the class.
     * @param from Optional source of the request.
     * @return Flow of Class objects.
     */
    fun fetchClassDetails(studioId: Long, entityId: Long, from: LoadState? = null): Flow<ClassEntity>

    /**
     * Flow function to fetch payment status for a specific class.
     * @param studioId Identifier of the studio.
     * @param entityId Identifier of the class.
     * @param from Optional source of the request.
     * @return Flow of payment status objects.
     */
    fun fetchClassPaymentStatus(studioId: Long, entityId: Long, from: LoadState? = null): Flow<BookingPaymentStatus>
}
