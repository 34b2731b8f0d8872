/*
 * Exercises the profile tab: its passes and wallet pages, card labels and removal, the order and
 * cancelling of schedule visits, the schedule deep link, and the header and logout. The init block
 * turns on home, video and the visit count in every check_user row, signs in, selects gym 152791,
 * stores one client site and loads the member with a photo. Some tests call view models from Koin
 * and wait for a successful Outcome. Others open the bottom navigation activity, switch to the
 * profile tab, and read the texts that the pager's lists display.
 */
package com.weldaza.fma.feature.profile

import com.weldaza.fma.signIn
import com.weldaza.fma.loadMember
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.net.Uri
import androidx.core.view.ViewCompat
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.navigation.fragment.NavHostFragment
import app.model.PaymentMethod2
import app.model.UserSiteEntity
import backend.awaitOnMain
import backend.startBackend
import backend.string
import com.weldaza.fma.awaitMain
import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.di.DataSourceQualifiers
import com.weldaza.fma.core.di.GsonProvider
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.feature.navigation.BottomNavigationTab
import com.weldaza.fma.feature.book.BookActivity
import com.weldaza.fma.feature.book.ClassDetailFragment
import com.weldaza.fma.feature.profile.domain.AuthenticationState
import com.weldaza.fma.feature.profile.domain.VisitFilter.PREVIOUS
import com.weldaza.fma.feature.profile.domain.VisitFilter.UPCOMING
import com.weldaza.fma.feature.profile.domain.VisitsCountState
import com.weldaza.fma.feature.profile.domain.interactor.GetPasses
import com.weldaza.fma.feature.profile.domain.interactor.GetProfilePaymentMethodItems
import com.weldaza.fma.feature.profile.presentation.PaymentState
import com.weldaza.fma.feature.profile.presentation.ProfileVisitItem
import com.weldaza.fma.feature.profile.presentation.ReviewResult
import com.weldaza.fma.feature.profile.presentation.mapper.toCardItem
import com.weldaza.fma.feature.profile.presentation.mapper.toTrimmedFullName
import com.weldaza.fma.feature.splash.SplashActivity
import com.weldaza.fma.seedStart
import com.weldaza.fma.views.BrowserActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weldaza.ohmsantihyogasingapore.R
import datasource.LocationDataSource
import deeplink.DeepLinkRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import payments.PaymentMethodsRequest
import request.PassesParams
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Date

/**
 * The profile home through the app's Koin graph against the stand-in back end: "ana" (user 7, client of site 5) is
 * signed in and has chosen the gym 152791.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp") // the profile's lists show all their rows
class ProfileHomeTest {

    /**
     * seedStart supplies the start data the activities need; each test seeds its own passes,
     * visits or cards on top.
     */
    private val backend = startBackend().apply { seedStart() }
    private val store = backend.store

    init {
        val settings = mapOf("hide_home_screen" to false, "video_tab" to "all", "show_visit_class_count" to true)
        // The predicate matches every check_user row. The settings map is turned into the JSON
        // object the store keeps.
        store.update("check_user", { true }, GsonProvider.gson().toJsonTree(mapOf("settings" to settings)).asJsonObject)
        backend.signIn()
        get<LocationDataSource>(DataSourceQualifiers.locationQualifier()).saveSelectedGymId(152791)
        // Site 5 with client id 100 is the member's only site unless a test replaces the list.
        runBlocking { get<BmaDatabase>().getUserSiteDao().saveUserSites(listOf(UserSiteEntity(1, 5, "Ohm Orchard", 100))) }
        backend.loadMember("firstname" to "Ana", "lastname" to "Lee", "profileImageUrl" to "https://img.example/ana.png")
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    private inline fun <reified T : Any> get(qualifier: org.koin.core.qualifier.Qualifier? = null): T =
        GlobalContext.get().get(qualifier)

    /**
     * Koin's Context, used to format card labels.
     */
    private val context: Context get() = get()

    /**
     * An empty observeForever keeps the LiveData active so it produces values. awaitMain then
     * returns the first Success value that meets until, and skips any value that is not a Success.
     */
    private fun <T> LiveData<Outcome<T>>.awaitSuccess(until: (T) -> Boolean = { true }): T {
        observeForever {}
        return awaitMain { (value as? Outcome.Success)?.value?.takeIf(until) }
    }

    /** A visit of "ana" at site 5 at 10:00 UTC, [days] from today. */
    private fun visit(id: Int, name: String, days: Long, details: Pair<String, Any> = lesson(id)) = mapOf(
        "UserId" to 7, "SiteVisitId" to id, "Name" to name, "Date" to "${LocalDate.now(ZoneOffset.UTC).plusDays(days)}",
        "StartTime" to "10:00:00", "EndTime" to "11:00:00", details,
        "Location" to mapOf("SiteId" to 5, "SiteLocationId" to 1, "MasterLocationId" to 1, "LocationName" to "Orchard", "TimeZoneId" to "UTC"),
    )

    /**
     * Class 70 matches the classes row seeded in the deep-link test; the instance id reuses the
     * visit id.
     */
    private fun lesson(id: Int) = "ClassVisitDetails" to mapOf("ClassId" to 70, "ClassInstanceId" to id)

    /**
     * Midnight in the JVM's default zone, so the formatted month and year match the arguments
     * given.
     */
    private fun date(year: Int, month: Int, day: Int) = Date.from(LocalDate.of(year, month, day).atStartOfDay(ZoneId.systemDefault()).toInstant())

    /** The bottom navigation's profile tab as the member opens it. */
    private fun openProfile(): ProfileFragment {
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        // The profile tab's menu item exists only once the bar is filled, so the test waits for it
        // before selecting it.
        awaitMain { bar.menu.findItem(BottomNavigationTab.DefaultSecond.ordinal) }
        bar.selectedItemId = BottomNavigationTab.DefaultSecond.ordinal
        // Returns only once the tab content is a ProfileFragment whose view has been created.
        return awaitMain { (activity.supportFragmentManager.findFragmentById(R.id.tab_content) as? ProfileFragment)?.takeIf { it.view != null } }
    }

    /** The list of the profile's [page] (schedule, passes, wallet), turned to. */
    private fun ProfileFragment.page(page: Int): RecyclerView {
        // Passing false jumps straight to the page, with no smooth scroll.
        requireView().requireViewById<ViewPager2>(R.id.profile_pager).setCurrentItem(page, false)
        // ViewPager2's FragmentStateAdapter tags each page fragment with "f" plus its item id,
        // which by default is the position.
        return awaitMain { childFragmentManager.findFragmentByTag("f$page")?.view as? RecyclerView }
    }

    /** The texts shown in this view, in order. */
    private fun View.texts(): List<String> = when {
        // Hidden views, and everything below them, add nothing; empty texts are skipped as well.
        !isShown -> emptyList()
        this is ViewGroup -> children.flatMap { it.texts() }.toList()
        else -> listOfNotNull((this as? TextView)?.text?.toString()?.takeIf(String::isNotEmpty))
    }

    /**
     * Each call takes the next intent the app started and removes it from Robolectric's queue.
     */
    private fun nextStarted(): Intent = awaitMain { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    @Test
    fun theProfileShowsActiveAndInactivePassesAndOpensTheAddCardPageAndEditProfile() {
        fun pass(id: Int, name: String, active: Boolean) = mapOf(
            "Username" to "ana", "siteId" to 5, "active" to active, "id" to id, "name" to name, "remaining" to 3,
            "totalCount" to 10, "expirationDate" to "2024-01-31T00:00:00", "programType" to "Class",
        )
        // The third pass belongs to site 6 and must not appear. The other two appear under Active
        // and Inactive headers.
        store.seed("passes", pass(1, "10 classes", true), pass(2, "Intro month", false), pass(3, "Other site", false) + ("siteId" to 6))
        // "ana" is also client 100 at the chosen gym's site, where a card is added
        val sites = listOf(UserSiteEntity(1, 5, "Ohm Orchard", 100), UserSiteEntity(2, 1527910, "Orchard", 100))
        runBlocking { get<BmaDatabase>().getUserSiteDao().saveUserSites(sites) }
        store.seed("clients", mapOf("SiteId" to 1527910, "Id" to "100", "Username" to "ana", "FirstName" to "Ana"))

        val profile = openProfile()
        val passes = profile.page(1)
        // Expiry lines are left out, and the test waits until exactly six texts remain.
        val shown = awaitMain { passes.texts().filterNot { it.startsWith("Expires") }.takeIf { it.size == 6 } }
        // The active pass shows 3 of 10 remaining. The inactive pass shows its used count instead:
        // 10 − 3 = 7.
        assertEquals(listOf("Active", "10 classes", "3 of 10 remaining", "Inactive", "Intro month", "7 of 10 used"), shown)

        val wallet = profile.page(2)
        val addCard = awaitMain {
            // The text search can also match views that are not buttons, so only a Button is
            // taken.
            arrayListOf<View>().also { wallet.findViewsWithText(it, "Add a card", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it is Button }
        }
        addCard.performClick()
        val page = nextStarted()
        assertEquals(BrowserActivity::class.java.name, page.component!!.className)
        // The browser opens the billing page under the back end's own url.
        assertEquals("${backend.url}rest/user/billinginfo/new", page.getStringExtra("BrowserActivity.EXTRA_URL"))

        profile.requireView().requireViewById<View>(R.id.profile_edit).performClick()
        assertEquals(EditProfileActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun theWalletLabelsAnExpiredCardAndRemovesACard() {
        fun card(lastFour: String, expires: Date) =
            mapOf("SiteId" to 5, "type" to "CreditCard", "cardType" to "Visa", "cardLastFour" to lastFour, "expirationDate" to expires)
        // Two site-5 cards, one long expired and one expiring far in the future.
        store.seed("payment_methods", card("1111", date(2020, 1, 15)), card("2222", date(2099, 12, 15)))

        val wallet = get<PaymentMethodsViewModel>()
        wallet.fetchPaymentMethods(forceRefresh = true)
        val rows = wallet.paymentMethods.awaitSuccess()
        // The add-card row is the last row of the list.
        assertEquals(PaymentState.ResourceState.AddCardButtonState, rows.last())
        val cards = rows.filterIsInstance<PaymentState.PaymentMethodState>().map { it.paymentMethodEntity as PaymentMethod2.SubscriberCreditCard }
            .sortedBy { it.lastFour }
        val labels = cards.map { it.toCardItem(context) }.map { Triple(it.label, it.expiration, it.isExpired) }
        // Labels give month and year; only the expired card reads "Expired" and is flagged.
        assertEquals(listOf(Triple("Visa", "Expired 01/2020", true), Triple("Visa", "Expires 12/2099", false)), labels)

        // Removes the expired card by its unique identifier; the trailing lambda is left empty.
        val removed = wallet.removePaymentMethod(cards[0].uniqueIdentifier) {}
        assertEquals(true, removed.awaitSuccess())
        // Waits until two rows are left: the remaining card and the add-card row.
        val left = wallet.paymentMethods.awaitSuccess { it.size == 2 }
        assertEquals("2222", ((left[0] as PaymentState.PaymentMethodState).paymentMethodEntity as PaymentMethod2.SubscriberCreditCard).lastFour)
    }

    @Test
    fun theScheduleListsUpcomingThenPreviousVisitsInOrderAndCancelsThem() {
        // Visit 2 carries appointment details, paired with the appointments row for id 2 below.
        store.seed("visits", visit(1, "Yin", 2), visit(2, "Massage", 1, "AppointmentDetails" to mapOf("VisitDataId" to 2)),
            visit(3, "Hatha", -3), visit(4, "Flow", -1))
        store.seed("appointments", mapOf("SiteId" to 5, "Id" to 2, "Username" to "ana"))
        // A 5-star review exists for visit 4 only, so Flow shows rating 5 and Hatha maps to 0.
        store.seed("reviews", mapOf("id" to 1, "userId" to 7, "rating" to 5, "reviewTypeId" to 1, "visitId" to 4, "createdDate" to Date(0)))

        val schedule = get<ProfileScheduleViewModel>()
        schedule.fetchVisits()
        val rows = schedule.visits.awaitSuccess().map { it as ProfileVisitItem.Visit }
        // Upcoming visits come first, nearest first (Massage in one day, Yin in two). Previous
        // visits follow, most recent first (Flow one day ago, Hatha three).
        assertEquals(listOf("Massage", "Yin", "Flow", "Hatha"), rows.map { it.visit.name })
        assertEquals(listOf(UPCOMING, UPCOMING, PREVIOUS, PREVIOUS), rows.map { it.filter })
        assertEquals(listOf(5, 0), rows.drop(2).map { (it.visit.ratingState as? ReviewResult.VisitReviewed)?.rating?.rating ?: 0 })

        // Cancelling Yin, visit 1, removes its row from the store and leaves visits 2, 3 and 4.
        assertEquals(true, schedule.cancel(rows[1].visit) {}.awaitSuccess())
        assertEquals(listOf("2", "3", "4"), store.rows("visits").map { it.string("SiteVisitId") })
    }

    @Test
    fun aCancelledAppointmentLeavesTheScheduleAndARefusedCancelSaysSo() {
        store.seed("visits", visit(1, "Yin", 2), visit(2, "Massage", 1, "AppointmentDetails" to mapOf("VisitDataId" to 2)))
        store.seed("appointments", mapOf("SiteId" to 5, "Id" to 2, "Username" to "ana"))
        // Page 0 is the schedule list.
        val schedule = openProfile().page(0)
        // Clicks the action button of the attached row whose title matches the given name.
        fun cancel(name: String) = schedule.children.first { it.requireViewById<TextView>(R.id.item_title).text == name }
            .requireViewById<View>(R.id.item_action).performClick()

        awaitMain { schedule.texts().takeIf { "Massage" in it } }
        cancel("Massage")
        // Waits until Massage is gone while Yin still shows, so the list has refreshed rather than
        // emptied.
        awaitMain { schedule.texts().takeIf { "Massage" !in it && "Yin" in it } }
        assertEquals(emptyList<Any>(), store.rows("appointments"))

        store.delete("visits") { it.string("SiteVisitId") == "1" } // gone at the studio
        cancel("Yin")
        // The back end no longer has visit 1, so the cancel fails and a toast says so.
        assertEquals("This visit could not be cancelled", awaitMain { ShadowToast.getTextOfLatestToast() })
    }

    @Test
    fun theScheduleLinkStartsTheAppOnTheProfileScheduleWhoseClassRowOpensTheClass() {
        val yin = visit(1, "Yin", 2)
        store.seed("visits", yin)
        // The class uses the visit's date and start time, so the schedule row can lead to it.
        val start = "${LocalDate.now(ZoneOffset.UTC).plusDays(2)}T10:00:00"
        store.seed("classes", mapOf("SiteId" to 5, "Id" to 70, "Name" to "Yin", "Location" to yin["Location"], "StartDateTime" to start, "EndDateTime" to start))
        val link = get<DeepLinkRepository>().profileScheduleUri(1)
        val app = shadowOf(RuntimeEnvironment.getApplication())

        // The splash receives the link as a VIEW intent, and the main activity is built from the
        // intent the splash then starts.
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        val main = Robolectric.buildActivity(BottomNavigationActivity::class.java, awaitMain { app.nextStartedActivity }).setup().get()
        val schedule = awaitMain {
            (main.supportFragmentManager.findFragmentById(R.id.tab_content) as? ProfileFragment)?.childFragmentManager?.fragments
                ?.filterIsInstance<ProfileScheduleFragment>()?.firstOrNull()?.takeIf { it.visitAdapter.itemCount > 0 }
        }
        // The schedule fragment keeps the link as its memberUri argument.
        assertEquals(link, schedule.requireArguments().getParcelable<Uri>("memberUri"))

        // Waits until the first row has been laid out and bound.
        val row = awaitMain { ViewCompat.requireViewById<RecyclerView>(schedule.requireView(), R.id.profile_list).findViewHolderForAdapterPosition(0) }
        row.itemView.performClick()
        val classLink = app.nextStartedActivity
        // The intent is resolved through the package manager rather than read from its component,
        // and it has to resolve to BookActivity.
        assertEquals(BookActivity::class.java.name, main.packageManager.resolveActivity(classLink, 0)!!.activityInfo.name)
        val book = Robolectric.buildActivity(BookActivity::class.java, classLink).setup().get()
        val host = book.supportFragmentManager.findFragmentById(R.id.book_nav_host) as NavHostFragment
        // The class detail is the book graph's primary navigation fragment once it loads.
        val detail = awaitMain { host.childFragmentManager.primaryNavigationFragment as? ClassDetailFragment }
        assertEquals("Yin", awaitMain { detail.view?.findViewById<TextView>(R.id.class_name)?.text?.toString()?.ifEmpty { null } })
    }

    @Test
    fun theHeaderShowsTheMemberAndLogoutClearsTheMembersData() {
        store.seed("visits", visit(1, "Yin", 2), visit(3, "Hatha", -3), visit(4, "Flow", -1))
        store.seed("passes", mapOf("Username" to "ana", "siteId" to 5, "active" to false, "id" to 2, "name" to "Intro month"))
        store.seed("payment_methods", mapOf("SiteId" to 5, "type" to "CreditCard", "cardType" to "Visa", "cardLastFour" to "1111"))
        // Takes the first emission of each, so the passes and the card are loaded before logout;
        // the checks below then show that logout emptied those tables.
        awaitOnMain {
            get<GetPasses>()(PassesParams(true)).first()
            get<GetProfilePaymentMethodItems>()(PaymentMethodsRequest(true)).first()
        }

        val profile = get<ProfileViewModel>()
        val header = profile.header.awaitSuccess()
        // The count of 2 matches the two past visits; the single upcoming visit is not counted.
        assertEquals("Ana Lee" to VisitsCountState.Count(2), header.userEntity.toTrimmedFullName() to header.visitsCountState)
        assertEquals("https://img.example/ana.png", profile.photoUri.toString())

        // Observes the logout result and waits for any value, which marks logout as finished.
        profile.logout().apply { observeForever {} }.let { done -> awaitMain { done.value } }
        val db = get<BmaDatabase>()
        assertEquals(null, awaitOnMain { db.getUserDao().getUser() })
        // Any pass row left after logout would appear in this query.
        assertEquals(emptyList<Any>(), awaitOnMain { db.getPassesDao().queryPasses(false, emptyList(), 20, 0).first() })
        assertEquals(emptyList<Any>(), awaitOnMain { db.getPaymentMethodDao().getPaymentMethods(5).first() })
        // loginStatus also needs an active observer before its value can be read.
        assertEquals(AuthenticationState.UNAUTHENTICATED, profile.loginStatus.apply { observeForever {} }.let { status -> awaitMain { status.value } })
    }
}
