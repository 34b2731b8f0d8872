/*
 * Checks which tabs the bottom navigation puts in its bar and in its overflow for three gyms,
 * whose owners differ in the home, video and buy settings. For each case, the owner id is written
 * to shared preferences and the app data is initialised for that owner's gym. The test then reads
 * the view model's two tab lists. The last part checks that selecting the buy tab starts a
 * separate screen and keeps the earlier selection.
 */
package com.weldaza.fma.feature.navigation

import android.content.Context
import backend.awaitOnMain
import backend.startBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weldaza.fma.feature.buy.BuyActivity
import com.weldaza.ohmsantihyogasingapore.R
import com.weldaza.fma.awaitMain
import com.weldaza.fma.feature.navigation.BottomNavigationTab.DefaultFirst
import com.weldaza.fma.feature.navigation.BottomNavigationTab.DefaultSecond
import com.weldaza.fma.feature.navigation.BottomNavigationTab.Home
import com.weldaza.fma.feature.navigation.BottomNavigationTab.More
import com.weldaza.fma.feature.navigation.BottomNavigationTab.Secondary
import com.weldaza.fma.feature.navigation.BottomNavigationTab.Tertiary
import com.weldaza.fma.feature.splash.domain.interactor.InitializeApplicationData
import com.weldaza.fma.seedStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BottomNavigationTabsTest {

    /**
     * All three owners are seeded before any tabs() call, because each call switches between them.
     */
    private val backend = startBackend().apply {
        seedStart(ownerId = 1, hideHome = true, videoTab = "disabled", buyTab = false)
        seedStart(ownerId = 2, hideHome = false, videoTab = "all", buyTab = true)
        seedStart(ownerId = 3, hideHome = true, videoTab = "42", buyTab = true)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    /** The bar's and the overflow's tabs for a gym of [ownerId], kept as the app's gym owner. */
    private fun tabs(ownerId: Int): Pair<List<BottomNavigationTab>, List<BottomNavigationTab>> {
        // commit() writes the owner id synchronously, before the gym is initialised for it.
        RuntimeEnvironment.getApplication().getSharedPreferences("owner", Context.MODE_PRIVATE).edit().putInt("owner_id", ownerId).commit()
        // The gym id is derived from the owner: owner 2 selects gym 21. The initialiser runs on
        // the main thread and is awaited before the view model is read.
        awaitOnMain { GlobalContext.get().get<InitializeApplicationData>()(InitializeApplicationData.Request.SelectGym(ownerId * 10L + 1)) }
        val viewModel = GlobalContext.get().get<BottomNavigationViewModel>()
        // The bar list is awaited until it is non-null. The overflow list is then read at once, so
        // it has to be set by the time the bar list is.
        return awaitMain { viewModel.tabs.value } to viewModel.overflowTabs.value!!
    }

    @Test
    fun tabsFollowTheGlobalAndTheGymSettings() {
        // Home hidden, video disabled, no secondary tab
        assertEquals(listOf(DefaultFirst, DefaultSecond, More) to emptyList<BottomNavigationTab>(), tabs(1))
        // Everything shown: four in the bar, the secondary tab in the overflow
        assertEquals(listOf(Home, DefaultFirst, Tertiary, DefaultSecond, More) to listOf(Secondary), tabs(2))
        // Without home the secondary tab comes second
        assertEquals(listOf(DefaultFirst, Secondary, Tertiary, DefaultSecond, More) to emptyList<BottomNavigationTab>(), tabs(3))

        // Buy in the bar opens its screen, and the tab before it stays selected
        val activity = Robolectric.buildActivity(BottomNavigationActivity::class.java).setup().get()
        val bar = activity.requireViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The last tabs() call left owner 3 active, whose bar starts with DefaultFirst; the test
        // waits for that initial selection.
        awaitMain { bar.takeIf { it.selectedItemId == DefaultFirst.ordinal } }
        // For owner 3, Secondary is the buy tab, so selecting it starts another screen instead of
        // switching the tab content.
        bar.selectedItemId = Secondary.ordinal
        assertEquals(BuyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(DefaultFirst.ordinal, bar.selectedItemId)
    }
}
