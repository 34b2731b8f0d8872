/*
 * Puts a SQLite-backed content provider under the calendar authority, with calendars, events and
 * reminders tables, and drives the DeviceCalendarRepository from Koin against it. The test adds
 * two calendars and lists them, adds two events to the second calendar, adds a reminder to the
 * first event, then removes an event matched by its details, reading each table back through the
 * provider after every step. The tables are created in memory with each provider instance, so
 * every test starts from empty tables with row ids counting from 1.
 */
package calendar

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import androidx.core.content.contentValuesOf
import app.model.UserCalendarEntity
import cartdata.DeviceCalendarRepository
import cartmodel.CartItemEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The device's calendar provider: its calendars, events and reminders tables in SQLite. */
class DeviceCalendar : ContentProvider() {
    /**
     * create(null) opens an in-memory database that lives only as long as this provider instance.
     */
    private val db = SQLiteDatabase.create(null).apply {
        // Column names come from the CalendarContract constants, so the keys the repository writes
        // match these columns.
        execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, ${Calendars.CALENDAR_DISPLAY_NAME} TEXT)")
        execSQL(
            "CREATE TABLE events (_id INTEGER PRIMARY KEY, ${Events.CALENDAR_ID} INTEGER, ${Events.TITLE} TEXT, " +
                "${Events.EVENT_LOCATION} TEXT, ${Events.DESCRIPTION} TEXT, ${Events.ALL_DAY} INTEGER, ${Events.DTSTART} INTEGER, " +
                "${Events.DTEND} INTEGER, ${Events.EVENT_TIMEZONE} TEXT, ${Events.HAS_ALARM} INTEGER)"
        )
        execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, ${Reminders.EVENT_ID} INTEGER, ${Reminders.METHOD} INTEGER, ${Reminders.MINUTES} INTEGER)")
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    /**
     * The table is taken from the URI's last path segment, so .../events reads the events table,
     * and a URI without a path segment throws.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        db.query(uri.lastPathSegment!!, projection, selection, args, null, null, order)
    /**
     * The new row id is appended to the URI, which is how the caller learns each inserted id.
     */
    override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insert(uri.lastPathSegment!!, null, values))
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete(uri.lastPathSegment!!, selection, args)
    /**
     * Updates always report zero rows and change nothing.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class CalendarProviderTest {

    /**
     * It is registered under the authority used by CalendarContract, so the repository's calendar
     * URIs resolve to this provider.
     */
    private val device = Robolectric.setupContentProvider(DeviceCalendar::class.java, "com.android.calendar")

    @After
    fun tearDown() = stopKoin()

    /**
     * Reads one column of a whole table as strings in row order, and use closes the cursor.
     */
    private fun rows(table: String, column: String) = device.query(Uri.parse("content://com.android.calendar/$table"), null, null, null, null)
        .use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getString(cursor.getColumnIndexOrThrow(column)) else null }.toList() }

    @Test
    fun aClassIsAddedToACalendarWithItsReminderAndRemovedAgain() = runBlocking {
        // The integer primary key gives these two calendars the ids 1 and 2.
        listOf("Home", "Work").forEach { device.insert(Uri.parse("content://com.android.calendar/calendars"), contentValuesOf(Calendars.CALENDAR_DISPLAY_NAME to it)) }
        val calendar = GlobalContext.get().get<DeviceCalendarRepository>()
        assertEquals(listOf(UserCalendarEntity(1, "Home"), UserCalendarEntity(2, "Work")), calendar.fetchCalendars())

        // Start and end are epoch milliseconds one hour apart, followed by the location,
        // description, all-day flag and time zone.
        val yoga = CartItemEntity("Hatha Yoga", 1_700_000_000_000, 1_700_003_600_000, "Studio 1", "With Ann", false, "Asia/Singapore")
        val stretch = yoga.copy(title = "Stretch")
        // Both events go to calendar 2, and their new ids come back in insertion order, 1 and 2.
        val eventIds = calendar.addEvents(2, listOf(yoga, stretch))
        assertEquals(listOf(1L, 2L), eventIds)
        assertEquals(listOf("Hatha Yoga", "Stretch"), rows("events", Events.TITLE))
        assertEquals(listOf("2", "2"), rows("events", Events.CALENDAR_ID))

        // A 30-minute reminder is added to the first event only, and the result lists one new
        // reminder id.
        assertEquals(listOf(1L), calendar.addReminders(30, eventIds.take(1)))
        assertEquals(listOf("1"), rows("reminders", Reminders.EVENT_ID))
        assertEquals(listOf("30"), rows("reminders", Reminders.MINUTES))

        // Removing takes out the event with the class's title and times, and only that one
        assertEquals(0, calendar.removeEvents(listOf(stretch.copy(dtend = 1_700_007_200_000))))
        // Only the event matching the first class's title and times is removed, which leaves the
        // other one in place.
        assertEquals(1, calendar.removeEvents(listOf(yoga)))
        assertEquals(listOf("Stretch"), rows("events", Events.TITLE))
    }
}
