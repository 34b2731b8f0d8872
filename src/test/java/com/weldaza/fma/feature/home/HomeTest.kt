/*
 * Tests the home screen. This covers the cache that serves home modules and the view models fed
 * from those modules. It also covers the Home tab of BottomNavigationActivity as a member checks
 * in, cancels, reads and votes on a review, and opens videos. Each test seeds home_modules and
 * other rows in the backend's store. It then reads results from view models resolved through Koin,
 * or from views once awaitMain finds them. Start times are built relative to the current UTC time,
 * so "upcoming", "started" and "tomorrow" hold whenever the test runs.
 */
package com.weldaza.fma.feature.home

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import app.home.mapper.toNextVisitState
import app.home.mapper.toLastVisitState
import app.model.HomeState
import app.repository.LoadState
import app.repository.VisitCache
import backend.awaitOnMain
import backend.startBackend
import backend.string
import com.weldaza.fma.awaitMain
import com.weldaza.fma.feature.home.presentation.viewmodel.DeepLinkViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.ItemListViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.LastVisitViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.NavigationAction
import com.weldaza.fma.feature.home.presentation.viewmodel.NextVisitViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.TitleViewModel
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.feature.navigation.BottomNavigationTab
import com.weldaza.fma.feature.splash.domain.interactor.InitializeApplicationData
import com.weldaza.fma.loadMember
import com.weldaza.fma.seedStart
import com.weldaza.fma.signIn
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.weldaza.fma.core.di.userTokenQualifier
import com.weldaza.fma.core.feature.auth.data.cache.service.AccessTokenStorage
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import java.util.Date
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.weldaza.ohmsantihyogasingapore.R
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The home screen's cards from the member API's modules on the stand-in, through the app's Koin graph. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val backend = startBackend()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /**
     * Seeds one module row for user 7 at a gym, 152791 unless given. data becomes the card's
     * moduleData.
     */
    private fun module(type: String, data: Map<String, Any?>, gymId: Long = 152791) =
        backend.store.seed("home_modules", mapOf("gymId" to gymId, "userId" to 7, "type" to type, "moduleData" to data))

    /** A class (or appointment) [minutes] from now, with its waitlist entry when there is one. */
    private fun instance(minutes: Long, waitlisting: Map<String, Int>? = null): Map<String, Any?> {
        // A negative minutes value gives a start in the past: instance(-30) is a 60-minute class
        // half over.
        val start = ZonedDateTime.now(ZoneOffset.UTC).plusMinutes(minutes)
        // One instance carries both a class id (11) and an appointment id (12), so it serves
        // either module type. Nanoseconds are dropped from the start time. The staff image URL
        // points at the backend.
        return mapOf("classInstanceId" to 11, "appointmentInstanceId" to 12, "name" to "Flow", "date" to start.toLocalDate().toString(),
            "startTime" to start.toLocalTime().withNano(0).toString(), "durationInMinutes" to 60, "waitlisting" to waitlisting,
            "location" to mapOf("siteId" to 5, "timeZoneId" to "UTC"), "staff" to mapOf("id" to 3, "imageUrl" to "${backend.url}staff/3.jpg"))
    }

    /**
     * Returns the first emission of the cache's flow for user 7 at the gym, beginning from the
     * given load state.
     */
    private fun visits(gymId: Long = 152791, from: LoadState = LoadState.Empty) =
        awaitOnMain { GlobalContext.get().get<VisitCache>().observeVisits(7, gymId, from).first() }

    /**
     * Adds an observer that does nothing, so derived LiveData computes, then reads the value.
     */
    private fun <T> LiveData<T>.now(): T? = also { observeForever {} }.value

    /** "ana" (user 7) signs in and chooses the gym 152791. */
    private fun signInAtTheGym() {
        backend.seedStart()
        backend.signIn()
        backend.loadMember()
        awaitOnMain { GlobalContext.get().get<InitializeApplicationData>()(InitializeApplicationData.Request.SelectGym(152791)) }
    }

    /** The Home tab of a newly opened bottom navigation, once its [card] shows. */
    private fun home(card: Int): View {
        // Each call builds a new activity, so a second call shows the Home tab as if opened again.
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val bar = activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Waits until the bar's menu has the Home item before selecting it by its ordinal id.
        awaitMain { bar.menu.findItem(BottomNavigationTab.Home.ordinal) }
        bar.selectedItemId = BottomNavigationTab.Home.ordinal
        // Waits until the card is visible, then returns the root, so any view on the screen can be
        // looked up.
        return awaitMain { activity.findViewById<View>(card)?.takeIf { it.isVisible }?.rootView }
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun View.shows(id: Int) = requireViewById<View>(id).isVisible

    @Test
    fun homeModulesAreCachedUntilClearedAndAWaitlistedOrLaterVisitCanNotBeCheckedIn() {
        // Gym 152791 gets three modules in this order: welcome, upcoming class, new videos. Index
        // 0 and index 2 are used below.
        module("welcome-message", mapOf("title" to "Hi Ana", "body" to "Welcome back"))
        module("upcoming-class-visit", mapOf("visitId" to 21, "cancellabilityStatus" to "LateCancellable", "scheduleInstance" to instance(30)))
        module("new-videos", mapOf("videos" to listOf(mapOf("videoId" to "v1", "title" to "Core"))))
        // Gym 152792 gets a class with a waitlist position of 2 that cannot be cancelled.
        module("upcoming-class-visit", mapOf("visitId" to 22, "cancellabilityStatus" to "NotCancellable",
            "scheduleInstance" to instance(30, mapOf("waitlistId" to 4, "waitlistPosition" to 2))), gymId = 152792)
        // Gym 152793 gets an appointment 24 * 60 = 1440 minutes ahead, a day later.
        module("upcoming-appointment-visit", mapOf("visitId" to 23, "scheduleInstance" to instance(24 * 60)), gymId = 152793)

        // This first read fills the cache for gym 152791.
        val modules = visits()
        // The modules come from the cache until a check-in or a cancel clears it
        backend.store.delete("home_modules") { it.string("gymId") == "152791" }
        // The same list comes back although its rows are gone from the store.
        assertEquals(modules, visits())
        GlobalContext.get().get<VisitCache>().clearAll()
        // With the cache cleared, the next read finds no rows at all.
        assertEquals(emptyList<HomeState>(), visits())

        val title = GlobalContext.get().get<TitleViewModel>().apply { postEntity(modules[0] as HomeState.WelcomeMessage) }
        val videos = GlobalContext.get().get<ItemListViewModel>().apply { postEntity(modules[2] as HomeState.NewVideos) }
        // Pairs the title text with the session id of the single video item.
        assertEquals("Hi Ana" to "v1", awaitMain { title.titles.now() } to awaitMain { videos.items.now() }.single().session?.id)


        // On the waitlist: no check-in, its position shown, not cancellable
        val waitlisted = GlobalContext.get().get<NextVisitViewModel>()
        // Expected: no check-in, waitlisted, position 2, not cancellable.
        waitlisted.updateNextVisit((visits(152792).single() as HomeState.NextClassVisit).toNextVisitState())
        assertEquals(listOf(false, true, 2, false), awaitMain { waitlisted.isCheckInAvailable.now() }.let {
            listOf(it, waitlisted.isWaitlisted.now(), waitlisted.waitlistPosition.now(), waitlisted.isCancellable.now())
        })
        // An appointment tomorrow: check-in not open yet
        val tomorrow = GlobalContext.get().get<NextVisitViewModel>()
        tomorrow.updateNextVisit((visits(152793).single() as HomeState.NextAppointmentVisit).toNextVisitState())
        // A day ahead, check-in is not available yet.
        assertEquals(false, awaitMain { tomorrow.isCheckInAvailable.now() })
        // A class that started half an hour ago has started, and can still be checked in until it ends
        module("upcoming-class-visit", mapOf("visitId" to 24, "cancellabilityStatus" to "NotCancellable", "scheduleInstance" to instance(-30)), gymId = 152794)
        val started = (visits(152794).single() as HomeState.NextClassVisit).toNextVisitState()
        val inProgress = GlobalContext.get().get<NextVisitViewModel>().apply { updateNextVisit(started) }
        // Started 30 minutes into a 60-minute class, so 30 minutes remain. hasStarted and check-in
        // availability are both expected to be true.
        assertEquals(true to true, started.hasStarted to awaitMain { inProgress.isCheckInAvailable.now() })
    }

    @Test
    fun theHomeTabShowsTheCardsChecksInOnceCancelsAndOffersTheLiveStreamJoin() {
        signInAtTheGym()
        module("welcome-message", mapOf("title" to "Hi Ana", "body" to "Welcome back"))
        // Visit 21 starts in 30 minutes and is LateCancellable.
        module("upcoming-class-visit", mapOf("visitId" to 21, "cancellabilityStatus" to "LateCancellable", "scheduleInstance" to instance(30)))
        // The map on the right replaces the instance's name and adds the livestream format and
        // link for visit 22, which starts in 90 minutes.
        module("upcoming-class-visit", mapOf("visitId" to 22, "scheduleInstance" to instance(90) +
            mapOf("name" to "Live Flow", "contentFormats" to listOf("Livestream:Other"), "livestreamMeetingLink" to "https://meet.example/22")))
        val start = ZonedDateTime.now(ZoneOffset.UTC).plusMinutes(30)
        // A visits row for visit 21 at the same start time, which the check-in and the cancel act
        // on.
        backend.store.seed("visits", mapOf("UserId" to 7, "SiteVisitId" to 21, "Date" to "${start.toLocalDate()}", "StartTime" to "${start.toLocalTime().withNano(0)}",
            "Location" to mapOf("SiteId" to 5), "ClassVisitDetails" to emptyMap<String, Any>()))

        val home = home(R.id.home_next_visit)
        assertEquals(listOf("Hi Ana", "Flow"), listOf(home.text(R.id.home_title), home.text(R.id.home_next_name)))
        // Visit 21 has no livestream, so check-in and cancel show and join does not.
        assertEquals(listOf(true, true, false), listOf(home.shows(R.id.home_check_in), home.shows(R.id.home_cancel), home.shows(R.id.home_join)))
        // Checked in once: the card no longer offers it
        home.requireViewById<View>(R.id.home_check_in).performClick()
        // Waits until the check-in button hides after the click.
        awaitMain { home.takeIf { !it.shows(R.id.home_check_in) } }
        // The backend marked the visit's class details as signed in.
        assertEquals(true, backend.store.rows("visits").single().getAsJsonObject("ClassVisitDetails").get("SignedIn")?.asBoolean)
        // Opened again, the home offers it and the back end refuses the second check-in
        val again = home(R.id.home_next_visit)
        again.requireViewById<View>(R.id.home_check_in).performClick()
        // The refusal is expected as text in the message layout's sub-header.
        assertEquals("Already signed in", awaitMain { again.takeIf { it.shows(R.id.message_layout) }?.text(R.id.message_sub_header) })

        // A visit that has started: its cancel is refused, and said
        fun startDate(date: Any) = backend.store.update("visits", { true }, JsonObject().apply { addProperty("Date", "$date") })
        // A day earlier makes the visit already started at the backend, so its cancel is expected
        // to be refused with a toast.
        startDate(start.toLocalDate().minusDays(1))
        again.requireViewById<View>(R.id.home_cancel).performClick()
        awaitMain { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(again.context.getString(R.string.profile_schedule_cancel_refused), awaitMain { ShadowToast.getTextOfLatestToast() })
        // Restores the visit's original date before the late cancel below.
        startDate(start.toLocalDate())

        // A late cancel asks first; the visit goes at the back end and the live-stream visit is next, with its join
        // (the check-in's refusal goes with the reload)
        again.requireViewById<View>(R.id.home_cancel).performClick()
        val confirm = awaitMain { ShadowDialog.getLatestDialog() as? AlertDialog }
        // Visit 21 is LateCancellable, so the dialog is expected to show the late-cancel message.
        assertEquals(again.context.getString(R.string.home_cancel_late), confirm.requireViewById<TextView>(android.R.id.message).text)
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitMain { again.takeIf { it.text(R.id.home_next_name) == "Live Flow" } }
        // Confirming removed the visit row at the backend.
        assertEquals(emptyList<Any>(), backend.store.rows("visits"))
        // The livestream visit shows join without check-in, and the earlier refusal message is
        // gone.
        assertEquals(listOf(false, true, false), listOf(again.shows(R.id.home_check_in), again.shows(R.id.home_join), again.shows(R.id.message_layout)))
        // The join text is home_live_stream_join formatted with the visit's meeting link.
        assertEquals(again.context.getString(R.string.home_live_stream_join, "https://meet.example/22"), again.text(R.id.home_join))
        // Its card opens the detail, which asks for its class
        again.requireViewById<View>(R.id.home_next_visit).performClick()
        // Both instances carry class id 11. Waits until the detail has requested that class and
        // shows its name.
        awaitMain { backend.requests.find { it.path == "/rest/site/5/classes/11" }?.takeIf { again.findViewById<View>(R.id.class_name) != null } }
    }

    @Test
    fun theLastVisitOpensTheMembersReviewOnWhichOnlyAnotherMemberVotes() {
        signInAtTheGym()
        // A class visit 120 minutes ago, with review 9 by user 7.
        module("last-class-visit", mapOf("visitId" to 31, "review" to mapOf("reviewId" to 9, "rating" to 5, "body" to "Great"),
            "scheduleInstance" to instance(-120)))
        // The review text has leading and trailing spaces. The screen is expected to show it
        // trimmed.
        backend.store.seed("reviews", mapOf("id" to 9, "userId" to 7, "rating" to 5, "reviewTypeId" to 1, "reviewText" to " Great class ",
            "visitName" to "Flow", "createdDate" to Date(0), "userFirstName" to "Ana", "userLastName" to "Lee"))

        val home = home(R.id.home_last_visit)
        // The controller is taken before the click, so it can be used for navigating later.
        val navigation = Navigation.findNavController(home.requireViewById(R.id.home_review))
        home.requireViewById<View>(R.id.home_review).performClick()
        // Waits until the review text has loaded.
        awaitMain { home.findViewById<TextView>(R.id.review_text)?.text?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Flow", "Ana Lee", "Great class", home.context.getString(R.string.review_rating, 5)),
            listOf(R.id.review_title, R.id.review_author, R.id.review_text, R.id.review_rating).map { home.text(it) })
        // Her own review: no vote
        assertEquals(listOf(false, false), listOf(home.shows(R.id.review_vote_up), home.shows(R.id.review_vote_down)))

        // Another member, signed in, votes it up: its counts change at the stand-in and on the screen
        backend.store.seed("users", mapOf("id" to 8, "username" to "bo"))
        backend.store.seed("tokens", mapOf("access_token" to "tok-bo", "username" to "bo", "expires_at" to 4102444800))
        // From here, calls go with "bo"'s token, so the review belongs to another member.
        GlobalContext.get().get<AccessTokenStorage>(userTokenQualifier).setToken(AccessToken("tok-bo", 3600, null, null, "Bearer"))
        // Reopens review 9, with the id passed as a Long.
        navigation.navigate(R.id.review, bundleOf("reviewId" to 9L))
        awaitMain { home.findViewById<TextView>(R.id.review_text)?.text?.takeIf { it.isNotEmpty() } }
        home.requireViewById<View>(R.id.review_vote_up).performClick()
        val upVotes = home.context.getString(R.string.review_up_votes, 1)
        // Waits until the up-vote count reads 1 and the up button is selected.
        awaitMain { home.takeIf { it.text(R.id.review_up_votes) == upVotes && it.requireViewById<View>(R.id.review_vote_up).isSelected } }
        // The backend's row is expected to count one up vote and no down votes.
        assertEquals(1 to 0, backend.store.find("reviews") { true }!!.let { it.get("upVotes").asInt to it.get("downVotes").asInt })
    }

    @Test
    fun theNewVideosOpenAVideosDetailAndAllVideos() {
        signInAtTheGym()
        module("new-videos", mapOf("videos" to listOf(mapOf("videoId" to "v1", "title" to "Core"))))
        val home = home(R.id.home_all_videos)
        val navigation = Navigation.findNavController(home.requireViewById(R.id.home_videos))
        // The first child of the videos list opens video "v1".
        home.requireViewById<ViewGroup>(R.id.home_videos).getChildAt(0).performClick()
        assertEquals(R.id.videoDetailsActivity to "v1", navigation.currentBackStackEntry!!.let { it.destination.id to it.arguments?.getString("video_id") })
        // Returns to the home before opening all videos.
        navigation.popBackStack()
        awaitMain { home.findViewById<View>(R.id.home_all_videos)?.takeIf { it.isVisible } }.performClick()
        // All videos goes to the video categories screen.
        assertEquals(R.id.videoCategoriesFragment, navigation.currentDestination?.id)
    }

    @Test
    fun aLastVisitNotReviewedYetOffersItsVisitToReview() {
        backend.seedStart()
        // The gym is chosen without signing in.
        awaitOnMain { GlobalContext.get().get<InitializeApplicationData>()(InitializeApplicationData.Request.SelectGym(152791)) }
        module("last-appointment-visit", mapOf("visitId" to 32, "scheduleInstance" to instance(-120)))
        // Reads the single module starting from a Pending load state.
        val lastAppointment = visits(from = LoadState.Pending).single()

        // Appointment not reviewed yet: the visit to review
        val notReviewed = GlobalContext.get().get<LastVisitViewModel>()
        notReviewed.updateLastVisit((lastAppointment as HomeState.LastAppointmentVisit).toLastVisitState())
        // Expected: the visit can be reviewed, but the review itself is not enabled. takeIf { it }
        // makes awaitMain wait for true.
        assertEquals(true to false, awaitMain { notReviewed.visitReviewable.now()?.takeIf { it } } to notReviewed.reviewEnabled.now())
        notReviewed.requestReviewAction()
        // The review action navigates to booking with visit 32.
        assertEquals(32L, (awaitMain { notReviewed.navigation.now() } as NavigationAction.ToBooking).visit.siteVisitId)

        val deepLink = GlobalContext.get().get<DeepLinkViewModel>().apply { requestDeepLink() }
        // The requested deep link is expected to have host "home".
        assertEquals("home", awaitMain { deepLink.deepLinkLiveData.now() }.host)
    }
}
