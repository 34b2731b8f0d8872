/*
 * Reads and writes the device calendar through the CalendarContract content provider, using the
 * injected ContentResolver for every query, insert and delete. Calendars are listed first so a
 * calendar id can be chosen; cart items are then inserted as events in that calendar. The returned
 * event ids can be passed on to attach alert reminders. Events are removed again by matching
 * title, start and end rather than by id. Inserts that fail or return no uri are left out of the
 * returned id lists instead of throwing.
 */
package calendar

import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.provider.CalendarContract
import androidx.core.content.contentValuesOf
import app.model.UserCalendarEntity
import cartdata.DeviceCalendarRepository
import cartmodel.CartItemEntity

class CalendarProvider(private val contentResolver: ContentResolver): DeviceCalendarRepository {
    override suspend fun fetchCalendars(): List<UserCalendarEntity> {
        val uri = Uri.parse("content://com.android.calendar/calendars")
        val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME
        )
        return mutableListOf<UserCalendarEntity>().apply {
            // A null cursor from the query leaves the list empty rather than failing.
            contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Column 0 is _ID because the projection lists it first, and column 1 is the
                    // display name.
                    val id = cursor.getLong(0)
                    val displayName = cursor.getString(PROJECTION_DISPLAY_NAME_INDEX)
                    add(UserCalendarEntity(id, displayName))
                }
            }
        }
    }

    override suspend fun removeEvents(items: List<CartItemEntity>): Int {
        // Each item deletes every event with the same title, start and end, so duplicate events
        // all go. The per-item counts are summed, and an item with no match adds 0.
        return items.map {
            contentResolver.delete(
                Uri.parse("content://com.android.calendar/events"),
                "${CalendarContract.Events.TITLE} = ? " +
                    "and ${CalendarContract.Events.DTSTART} = ? " +
                    "and ${CalendarContract.Events.DTEND} = ?",
                arrayOf(it.title, it.dtstart.toString(), it.dtend.toString())
            )
        }.sum()
    }

    /**
     * IDs returned are the reminder IDs; failed inserts are skipped.
     */
    override suspend fun addReminders(minutes: Int, eventIds: List<Long>): List<Long> {
        return eventIds.mapNotNull { id ->
            try {
                val uri = contentResolver.insert(
                    Uri.parse("content://com.android.calendar/reminders"), contentValuesOf(
                        CalendarContract.Reminders.EVENT_ID to id,
                        CalendarContract.Reminders.METHOD to CalendarContract.Reminders.METHOD_ALERT,
                        CalendarContract.Reminders.MINUTES to minutes
                    )
                )
                // parseId reads the trailing numeric segment of the inserted reminder's uri, for
                // example 57 from ".../reminders/57".
                if (uri != null) ContentUris.parseId(uri) else null
            } catch (e: Exception) {
                null
            }
        }
    }

    override suspend fun addEvents(calendarId: Long, items: List<CartItemEntity>): List<Long> {
        return items.map {
            try {
                // HAS_ALARM is set to 1 so that reminders added later through addReminders can
                // alert for this event.
                val result = contentResolver.insert(Uri.parse("content://com.android.calendar/events"), contentValuesOf(
                    CalendarContract.Events.CALENDAR_ID to calendarId,
                    CalendarContract.Events.TITLE to it.title,
                    CalendarContract.Events.EVENT_LOCATION to it.location,
                    CalendarContract.Events.DESCRIPTION to it.description,
                    CalendarContract.Events.ALL_DAY to it.allDay,
                    CalendarContract.Events.DTSTART to it.dtstart,
                    CalendarContract.Events.DTEND to it.dtend,
                    CalendarContract.Events.EVENT_TIMEZONE to it.timezone,
                    CalendarContract.Events.HAS_ALARM to 1
                ))
                // A null uri becomes null and is filtered out. The returned list can therefore be
                // shorter than items, and positions need not line up with them.
                result?.let { uri -> ContentUris.parseId(uri) }
            } catch (e: Exception) {
                null
            }
        }.filterNotNull()
    }

    companion object {
        /**
         * Must match the position of CALENDAR_DISPLAY_NAME in the projection built in
         * fetchCalendars.
         */
        private const val PROJECTION_DISPLAY_NAME_INDEX = 1
    }
}
