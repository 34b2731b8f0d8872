/*
 * Drives booking end to end under Robolectric across four tests. They cover the book screen with
 * its tabs and class detail, booking and waitlisting from the schedule tab inside the bottom
 * navigation, the chosen gym's class settings, and the paging, check-in and cancellation of
 * visits. Each test instance starts its own back end and overwrites the gym's settings. It seeds
 * tabs, classes timed from tomorrow at 10:00 UTC, visits timed from now and a late-cancel policy,
 * and registers a content provider in place of the device calendar. chooseGym then selects the gym
 * and adds two calendars, and tearDown stops Koin and the back end. Screens are polled with
 * awaitMain until the expected view, dialog or toast appears.
 */
package com.weldaza.fma.feature.book

import com.weldaza.fma.signIn
import com.weldaza.fma.loadMember
import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.contentValuesOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import app.booking.Fitmetrix
import app.booking.params.GetVisitCancellationPolicyParam
import app.model.BookingAvailability
import app.booking.params.SiteItemParam
import app.repository.UserVisitRepository
import app.request.UserVisitRequest
import backend.awaitOnMain
import backend.startBackend
import backend.string
import calendar.DeviceCalendar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.weldaza.fma.awaitMain
import com.weldaza.fma.core.di.GsonProvider
import com.weldaza.fma.feature.book.domain.interactor.GetClassSettings
import com.weldaza.fma.feature.book.domain.interactor.GetVisitCancellationState
import com.weldaza.fma.feature.book.domain.interactor.SignInClient
import com.weldaza.fma.feature.buy.BuyActivity
import com.weldaza.fma.feature.home.presentation.CancellationState
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.feature.navigation.BottomNavigationTab
import com.weldaza.fma.feature.profile.domain.interactor.GetUserInformation
import com.weldaza.fma.feature.splash.domain.interactor.InitializeApplicationData
import com.weldaza.fma.model.ClientCreditCard
import com.weldaza.fma.seedStart
import com.weldaza.ohmsantihyogasingapore.R
import conflict.ConflictException
import exception.ApiException
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import userinfo.UserInfoParams

/**
 * Booking against the stand-in back end: the chosen gym (site 1527910) with its schedule tabs, a class taught by a
 * substitute, one by its own teacher, a full one and one beyond the booking window, and three visits of member 7.
 */
@RunWith(RobolectricTestRunner::class)
class BookingTest {

    /**
     * The site id that the tabs, classes, location and policy rows are keyed by.
     */
    private val site = 1527910
    /**
     * Tomorrow at 10:00 UTC with seconds and nanos zeroed, so the seeded start strings have a
     * fixed shape; every class starts then unless given another start.
     */
    private val tomorrow = LocalDateTime.now(ZoneOffset.UTC).plusDays(1).withHour(10).withMinute(0).withSecond(0).withNano(0)
    /**
     * Everything in this block runs while the field is initialised, which is before chooseGym
     * runs.
     */
    private val backend = startBackend().apply {
        seedStart()
        // Replaces the settings of the gym row whose gym_id matches the id chooseGym selects.
        // mbo_tabs_blacklist lists group 2, and classes_days_ahead sets the 14-day window tested
        // later.
        store.update("gym_info", { it.get("gym_id").asInt == 152791 }, json(mapOf("settings" to mapOf(
            "android_enabled" to true, "allow_mobile_signup" to true, "enable_classes" to true, "enable_appointments" to true,
            "enable_workshops" to true, "mbo_tabs_blacklist" to "2", "class_lenght" to true, "enable_waitlist" to "1", "classes_days_ahead" to 14, "enable_buy_services_tab" to true),
            "live_edit" to mapOf("button_name" to "Pick a spot", "schedule_direct_url" to "https://fitmetrix.invalid/{classId}"))))
        // Builds one tab row; kind names the boolean flag, such as IsAppointment, that is set true
        // on it.
        fun tab(id: Int, name: String, order: Int, kind: String, groups: List<Int>) =
            mapOf("site_id" to site, "TabId" to id, "ConsumerModeName" to name, "SortOrder" to order, kind to true, "TypeGroupIds" to groups)
        // Seeded out of SortOrder, so it is the screen's sorting that puts Retreats, with order 0,
        // first.
        store.seed("subscriber_tabs", tab(3, "Massage", 3, "IsAppointment", listOf(5)), tab(1, "Yoga", 1, "IsReservation", listOf(1)),
            tab(2, "Pilates", 2, "IsReservation", listOf(2)), tab(4, "Retreats", 0, "IsEnrollment", listOf(7)),
            tab(5, "Open gym", 4, "IsReservation", emptyList()))
        val location = mapOf("SiteId" to site, "SiteLocationId" to 1, "MasterLocationId" to 1, "LocationName" to "Orchard", "TimeZoneId" to "UTC")
        // Builds a one-hour class at the site, all with the same staff and type group 1; spaces
        // and start can be overridden.
        fun lesson(id: Int, name: String, substitute: Boolean, spaces: Int = 4, start: LocalDateTime = tomorrow) = mapOf("SiteId" to site, "Id" to id,
            "Name" to name, "Location" to location, "StartDateTime" to "$start", "EndDateTime" to "${start.plusHours(1)}", "SpacesRemaining" to spaces, "IsSubstitute" to substitute,
            "Staff" to mapOf("Id" to 3, "FirstName" to "Ann", "LastName" to "Lee", "Bio" to "Covers Tuesdays"), "TypeGroupId" to 1)
        // 7003 has no spaces left, and 7004 starts 21 days from today, beyond the 14-day window.
        store.seed("classes", lesson(7001, "Hatha Yoga", true), lesson(7002, "Pilates", false), lesson(7003, "Vinyasa", false, spaces = 0),
            lesson(7004, "Yin Yoga", false, start = tomorrow.plusDays(20)))
        // Builds a visit of user 7 for class 7001 starting at the given time; the end time is
        // fixed at 23:59:00 on the same date.
        fun visit(id: Int, start: ZonedDateTime) = mapOf("UserId" to 7, "SiteVisitId" to id, "Location" to location, "Name" to "Hatha Yoga",
            "Date" to "${start.toLocalDate()}", "StartTime" to "${start.toLocalTime().withNano(0)}", "EndTime" to "23:59:00",
            "ClassVisitDetails" to mapOf("ClassId" to 7001, "ClassInstanceId" to id))
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        // The visits start in 48 hours, in 2 hours and 1 hour ago. Against the 12 late-cancel
        // hours seeded next, that makes one early, one late and one already started.
        store.seed("visits", visit(11, now.plusDays(2)), visit(12, now.plusHours(2)), visit(13, now.minusHours(1)))
        store.seed("cancellation_policies", mapOf("SiteId" to site, "LateCancelHours" to 12))
    }
    /**
     * Registers a DeviceCalendar provider under the calendar authority, so the app's calendar
     * writes land here and can be queried back.
     */
    private val device = Robolectric.setupContentProvider(DeviceCalendar::class.java, "com.android.calendar")

    /**
     * Converts a map to a JsonObject with the app's Gson, the form store.update takes.
     */
    private fun json(value: Any) = GsonProvider.gson().toJsonTree(value) as JsonObject

    @Before
    fun chooseGym() {
        // Selects the gym before every test, after the field initialisers have seeded the back
        // end.
        awaitOnMain { GlobalContext.get().get<InitializeApplicationData>()(InitializeApplicationData.Request.SelectGym(152791)) }
        // Two calendars are inserted in this order. The pickers below choose position 1, the
        // second one, which is why events are expected with CALENDAR_ID "2".
        listOf("Home", "Work").forEach { device.insert(Uri.parse("content://com.android.calendar/calendars"), contentValuesOf(Calendars.CALENDAR_DISPLAY_NAME to it)) }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /**
     * Reads one column of every event row as strings. The sequence ends at the first moveToNext
     * that returns false, and use closes the cursor.
     */
    private fun events(column: String) = device.query(Uri.parse("content://com.android.calendar/events"), null, null, null, null)
        .use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getString(cursor.getColumnIndexOrThrow(column)) else null }.toList() }

    @Test
    fun bookScreenListsTheGymsTabsAndAClassShowsItsSubstituteOrTeacher() {
        // setup() takes the activity through create, start, resume and visible.
        val activity = Robolectric.buildActivity(BookActivity::class.java).setup().get()
        val tabs = activity.requireViewById<TabLayout>(R.id.book_tabs)
        // Polls until the tabs have been filled in from the back end.
        awaitMain { tabs.tabCount.takeIf { it > 0 } }
        // In the gym's order; a hidden tab, a tab without groups and the single-day enrollments (disabled) are left out
        assertEquals(listOf("Retreats", "Yoga", "Massage"), List(tabs.tabCount) { tabs.getTabAt(it)!!.text.toString() })

        val host = activity.supportFragmentManager.findFragmentById(R.id.book_nav_host) as NavHostFragment
        // Navigates to a class's detail and waits for the fragment showing that id to fill in its
        // staff text, so the assertions don't read a half-bound view.
        fun open(classId: Long): View {
            host.navController.navigate(BookNavDirections.toClassDetail(classId, site.toLong(), isEnrollment = false, isModal = false))
            return awaitMain {
                (host.childFragmentManager.primaryNavigationFragment as? ClassDetailFragment)?.takeIf { it.args.classInstanceId == classId }
                    ?.view?.takeIf { it.requireViewById<TextView>(R.id.class_staff).text.isNotEmpty() }
            }
        }
        val substituted = open(7001)
        assertEquals("Hatha Yoga", substituted.requireViewById<TextView>(R.id.class_name).text.toString())
        // The initials are formed from the staff first and last names that every seeded class
        // shares.
        assertEquals("AL", substituted.requireViewById<TextView>(R.id.class_staff_initials).text.toString())
        val substitute = substituted.requireViewById<TextView>(R.id.class_substitute)
        assertEquals("Substitute" to View.VISIBLE, substitute.text.toString() to substitute.visibility)
        val brandSecondary = activity.getColor(R.color.brand_secondary)
        // The substitute's staff name is drawn in brand_secondary; the class with its own teacher
        // is checked not to be.
        assertEquals(brandSecondary, substituted.requireViewById<TextView>(R.id.class_staff).currentTextColor)
        // Not signed in: the class can't be booked here
        assertFalse(substituted.requireViewById<View>(R.id.class_book).isEnabled)

        // With calendar access granted the class goes to the calendar that the member picks of the two
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        // Tapping add-to-calendar, now that the permissions are granted, opens a picker listing
        // the device's calendars.
        substituted.requireViewById<View>(R.id.class_add_to_calendar).performClick()
        val picker = awaitMain { ShadowDialog.getLatestDialog() as? AlertDialog }
        // Position 1 picks the second calendar inserted in chooseGym.
        picker.listView.performItemClick(null, 1, 1)
        awaitMain { events(Events.TITLE).takeIf { it.isNotEmpty() } }
        // Exactly one event is written, titled with the class name and placed in calendar 2.
        assertEquals(listOf("Hatha Yoga") to listOf("2"), events(Events.TITLE) to events(Events.CALENDAR_ID))

        // Leaves the detail, so the next navigate opens a fresh one.
        host.navController.popBackStack()
        val named = open(7002)
        // Class 7002 has no substitute, so the full staff name is shown and is also the photo's
        // content description.
        assertEquals("Ann Lee", named.requireViewById<TextView>(R.id.class_staff).text.toString())
        assertEquals("Ann Lee", named.requireViewById<View>(R.id.class_staff_photo).contentDescription)
        assertEquals(View.GONE, named.requireViewById<View>(R.id.class_substitute).visibility)
        assertFalse(named.requireViewById<TextView>(R.id.class_staff).currentTextColor == brandSecondary)

        // A class that can't be loaded (an unknown class from a link) says so and offers no Book
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("book://class/9999?siteId=$site"))
        // Class 9999 is not seeded, so loading it from the link fails.
        val unknown = Robolectric.buildActivity(BookActivity::class.java, link).setup().get()
        // ifEmpty maps empty text to null, so awaitMain keeps polling until the message is set.
        assertEquals("This class is not available.", awaitMain { unknown.findViewById<TextView>(R.id.class_name)?.text?.toString()?.ifEmpty { null } })
        assertFalse(unknown.requireViewById<View>(R.id.class_book).isVisible)
    }

    @Test
    fun scheduleTabBooksAClassAndRefusesAFullOneAndMoreOpensBuy() {
        // Signed in with a card on file, the profile load caches the member's sites
        val card = ClientCreditCard("1111", "Ana Tan", "12", "2030")
        // The client and user-site rows both use the gym's site, so the profile load below finds
        // the member there.
        backend.store.seed("clients", mapOf("SiteId" to site, "Id" to "100", "Username" to "ana", "ClientCreditCard" to card))
        backend.store.seed("user_sites", mapOf("id" to 1, "siteId" to site, "siteName" to "Orchard", "siteClientId" to 100, "Username" to "ana"))
        backend.signIn()
        backend.loadMember()
        // forceRefresh makes the profile load go to the back end; first() waits for its first
        // emission.
        awaitOnMain { GlobalContext.get().get<GetUserInformation>()(UserInfoParams(forceRefresh = true)).first() }

        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val bar = activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Waits until the menu holds its More item, so the bar is built before a tab is selected.
        awaitMain { bar.menu.findItem(BottomNavigationTab.More.ordinal) }
        bar.selectedItemId = BottomNavigationTab.DefaultFirst.ordinal
        // Index 1 of the sorted tabs is Yoga.
        awaitMain { activity.findViewById<TabLayout>(R.id.book_tabs)?.getTabAt(1) }.select()
        val host = activity.supportFragmentManager.findFragmentById(R.id.tab_content) as NavHostFragment
        // Waits for the tab's list, taps a row, waits until the detail of that id has its Book
        // button enabled, and returns that button.
        fun open(row: Int, id: Long): View {
            // All four seeded classes are in type group 1, so the Yoga tab lists four rows.
            val classes = awaitMain { activity.findViewById<ListView>(R.id.book_classes)?.takeIf { it.count == 4 } }
            classes.performItemClick(null, row, row.toLong())
            return awaitMain {
                (host.childFragmentManager.primaryNavigationFragment as? ClassDetailFragment)?.takeIf { it.args.classInstanceId == id }
                    ?.view?.requireViewById<View>(R.id.class_book)?.takeIf { it.isEnabled }
            }
        }
        // Row 0 is class 7001; with a signed-in member its Book button becomes enabled.
        open(0, 7001).performClick()
        val confirmed = awaitMain { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertEquals("You're booked!", awaitMain { confirmed.findViewById<TextView>(androidx.appcompat.R.id.alertTitle) }.text.toString())
        // One booking is recorded, for class 7001 and the signed-in user.
        assertEquals(listOf("7001" to "ana"), backend.store.rows("bookings").map { it.string("ClassId") to it.string("Username") })

        // To the calendar that the member picks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        confirmed.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button opens the calendar picker as a second AlertDialog; !== tells it
        // apart from the confirmation while that is still the latest.
        awaitMain { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== confirmed } }.listView.performItemClick(null, 1, 1)
        awaitMain { events(Events.TITLE).takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Hatha Yoga") to listOf("2"), events(Events.TITLE) to events(Events.CALENDAR_ID))

        // A class that is full by the time the member books it is refused with the back end's message
        host.navController.popBackStack()
        val pilates = open(1, 7002)
        // The class is made full in the store only after its detail showed it open, so only the
        // back end's refusal can stop this booking.
        backend.store.update("classes", { it.string("Id") == "7002" }, json(mapOf("SpacesRemaining" to 0)))
        // Cleared so the toast read next is the one this click raises.
        ShadowToast.reset()
        pilates.performClick()
        assertEquals("The class is full", awaitMain { ShadowToast.getTextOfLatestToast() })
        // A class shown full goes to its waitlist, which the gym keeps
        host.navController.popBackStack()
        ShadowToast.reset()
        // Class 7003 was seeded with no spaces, so its button joins the waitlist instead of
        // booking.
        open(2, 7003).performClick()
        assertEquals("You're on the waitlist", awaitMain { ShadowToast.getTextOfLatestToast() })
        // Only the first booking stands, since the refused class added nothing, and the waitlist
        // holds 7003.
        assertEquals(listOf("7001") to listOf("7003"), backend.store.rows("bookings").map { it.string("ClassId") } to backend.store.rows("waitlist").map { it.string("ClassId") })
        // A class beyond the gym's 14 days of booking window is not open yet
        host.navController.popBackStack()
        // Row 3 is class 7004. open() isn't used because it waits for an enabled Book button,
        // which this class never gets.
        awaitMain { activity.findViewById<ListView>(R.id.book_classes)?.takeIf { it.count == 4 } }.performItemClick(null, 3, 3)
        val far = awaitMain { (host.childFragmentManager.primaryNavigationFragment as? ClassDetailFragment)?.takeIf { it.viewModel.selectedClass.value?.id == 7004L } }
        assertEquals(BookingAvailability.OutsideWindow::class, far.viewModel.selectedClass.value!!.bookabilityState::class)
        // The not-open notice is waited for rather than read once, since the view may bind after
        // the state is set.
        awaitMain { far.view?.findViewById<View>(R.id.class_booking_not_open)?.takeIf { it.isVisible } }

        bar.selectedItemId = BottomNavigationTab.More.ordinal
        val more = awaitMain { activity.findViewById<ListView>(R.id.more_tabs)?.takeIf { it.count > 0 } }
        // Buy is the first More entry; tapping it starts BuyActivity, read back from the next
        // started intent.
        assertEquals("Buy", more.adapter.getItem(0))
        more.performItemClick(null, 0, 0)
        assertEquals(BuyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun classSettingsComeFromTheChosenGymAndItsFitmetrixButton() {
        val settings = awaitOnMain { GlobalContext.get().get<GetClassSettings>()().first() }
        // Booking, duration and waitlist follow the overwritten settings and are on, while
        // isShowPrice stays false with no price key in that map.
        assertEquals(listOf(true, true, true, false), listOf(settings.isSiteBookingEnabled, settings.isDisplayDuration, settings.isWaitlistEnabled, settings.isShowPrice))
        assertEquals(14, settings.bookingWindowDays)
        // The live_edit button name and URL come through unchanged, with the {classId} placeholder
        // left unfilled.
        assertEquals(Fitmetrix.Enabled("Pick a spot", "https://fitmetrix.invalid/{classId}"), settings.fitmetrix)
    }

    @Test
    fun visitsArePagedCheckedInOnceAndCancelledEarlyOrLateOrRefusedOnceStarted() {
        backend.signIn()
        backend.loadMember()
        val koin = GlobalContext.get()
        // Page 2 with page size 2 over three visits holds only the third, visit 13, while
        // totalResultCount still counts all three.
        val page = awaitOnMain { koin.get<UserVisitRepository>().getUserVisits(UserVisitRequest(userId = 7, ownerId = 15279, page = 2, pageSize = 2)).first() }
        assertEquals(3 to listOf(13L), page.totalResultCount to page.results.map { it.siteVisitId })

        // Checking in: once, then the back end's 622 is a conflict; a visit it doesn't know is its own error
        val checkIn = koin.get<SignInClient>()
        // The first check-in of visit 11 succeeds and sets SignedIn on the ClassVisitDetails of
        // the first visits row, which is visit 11.
        awaitOnMain { checkIn(SiteItemParam("$site", 11)) }
        assertEquals(true, backend.store.rows("visits").first().getAsJsonObject("ClassVisitDetails").get("SignedIn").asBoolean)
        // A second check-in of the same visit is refused with a ConflictException whose error code
        // is 622.
        assertEquals(622, assertThrows(ConflictException::class.java) { awaitOnMain { checkIn(SiteItemParam("$site", 11)) } }.errorResponse.code())
        // Visit 99 isn't seeded; that error surfaces as an ApiException whose code is the string
        // "404".
        assertEquals("404", assertThrows(ApiException::class.java) { awaitOnMain { checkIn(SiteItemParam("$site", 99)) } }.code)

        val cancel = koin.get<GetVisitCancellationState>()
        // Each visit's state is fetched on its own, in the order 11, 12, 13.
        val states = listOf(11L, 12L, 13L).map { awaitOnMain { cancel(GetVisitCancellationPolicyParam(it)) } }
        assertEquals(listOf(CancellationState.EARLY_CANCELLABLE, CancellationState.LATE_CANCELLABLE, CancellationState.NOT_CANCELLABLE), states)
        // After the three calls only visit 13 is left in the store; the two cancellable visits are
        // gone.
        assertEquals(listOf("13"), backend.store.rows("visits").map { it.get("SiteVisitId").asString })
    }
}
