/*
 * Each test starts the back end with seedStart, and the first drives activities through
 * Robolectric: building an activity, reading the intent it starts, then building the activity that
 * intent names. The values awaitMain and awaitOnMain return let work that finishes later (list
 * contents, menu items, initialisation results) be read. The second test calls
 * InitializeApplicationData directly with a stored user token, and both tests stop Koin and the
 * back end afterwards.
 */
package com.weldaza.fma

import android.content.Intent
import android.view.View
import android.widget.ListView
import app.repository.AuthSession
import backend.awaitOnMain
import backend.startBackend
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.weldaza.fma.core.di.userTokenQualifier
import com.weldaza.fma.core.feature.auth.data.cache.service.AccessTokenStorage
import com.weldaza.fma.feature.splash.domain.interactor.InitializeApplicationData
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weldaza.fma.feature.navigation.BottomNavigationActivity
import com.weldaza.fma.feature.splash.SplashActivity
import com.weldaza.fma.views.InitLocationActivity
import com.weldaza.ohmsantihyogasingapore.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start as a user starts it (the README's start command), against the stand-in back end seeded with
 * [seedStart]: the splash leads to the gym choice on a first start; the chosen gym opens the bottom navigation with
 * its tabs, and the next start leads straight there; a session whose renewal is refused ends at the start.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Each test instance gets its own started and seeded back end.
     */
    private val backend = startBackend().apply { seedStart() }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /**
     * Robolectric records started activities instead of launching them, so each test reads the
     * next recorded intent and builds that activity itself.
     */
    private fun nextStarted(): Intent = awaitMain { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }

    @Test
    fun firstStartLeadsToTheGymChoiceAndAChosenGymToTheBottomNavigation() {
        // setup takes the splash through create, start and resume, and the splash then starts the
        // next activity.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val gymChoice = nextStarted()
        assertEquals(InitLocationActivity::class.java.name, gymChoice.component!!.className)
        println("First start: the splash opens the gym choice")

        // The gym picker is built from the intent the splash started, so it receives whatever
        // extras that intent carries.
        val picker = Robolectric.buildActivity(InitLocationActivity::class.java, gymChoice).setup().get()
        val gyms = picker.findViewById<ListView>(R.id.locations)!!
        // The gym list fills in later, so the test waits for an adapter with at least one item.
        awaitMain { gyms.adapter?.takeIf { it.count > 0 } }
        val names = List(gyms.adapter.count) { gyms.adapter.getItem(it).toString() }
        assertEquals(listOf("Ohm Santih Orchard", "Ohm Santih Tanjong Pagar"), names)
        println("Gym choice lists $names; choosing ${names[0]}")
        // A click at position 0 chooses the first gym.
        gyms.performItemClick(null, 0, 0)

        val main = nextStarted()
        assertEquals(BottomNavigationActivity::class.java.name, main.component!!.className)
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java, main).setup().get()
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        // The test waits until the menu has items before comparing the tab titles in order.
        val tabs = awaitMain { List(bar.menu.size()) { bar.menu.getItem(it).title.toString() }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Home", "Schedule", "Video", "Profile", "More"), tabs)
        println("Bottom navigation tabs: $tabs")
        awaitMain { activity.findViewById<View>(R.id.home_title) }
        println("The first tab, Home, shows its screen")

        // A second splash in the same test finds the gym chosen above and goes straight to the
        // bottom navigation.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(BottomNavigationActivity::class.java.name, nextStarted().component!!.className)
        println("Next start: the splash opens the bottom navigation of the chosen gym")
    }

    @Test
    fun anExpiredSessionWhoseRenewalIsRefusedEndsAtTheStart() {
        val initialize = GlobalContext.get().get<InitializeApplicationData>()
        // A gym is selected first so that the Start request below has a gym to return.
        awaitOnMain { initialize(InitializeApplicationData.Request.SelectGym(152791)) }
        // A user token is stored that the seeded back end will refuse to renew.
        GlobalContext.get().get<AccessTokenStorage>(userTokenQualifier).setToken(AccessToken("old", 60, null, "unknown", "Bearer", 1))

        // Start still returns the selected gym even though the renewal is refused, and the session
        // then reports the user as logged out.
        assertEquals("Gym 152791", awaitOnMain { initialize(InitializeApplicationData.Request.Start) }?.name)
        assertFalse(GlobalContext.get().get<AuthSession>().isLoggedIn)
    }
}
