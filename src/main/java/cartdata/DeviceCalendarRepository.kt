/*
 * Device calendar access: list calendars, add or remove cart items as events, and set reminders on
 * event ids such as those addEvents returns.
 */
package cartdata

import app.model.UserCalendarEntity
import cartmodel.CartItemEntity

interface DeviceCalendarRepository {
    suspend fun fetchCalendars(): List<UserCalendarEntity>
    suspend fun addEvents(calendarId: Long, events: List<CartItemEntity>): List<Long>
    suspend fun removeEvents(events: List<CartItemEntity>): Int
    suspend fun addReminders(minutes: Int, eventIds: List<Long>): List<Long>
}
