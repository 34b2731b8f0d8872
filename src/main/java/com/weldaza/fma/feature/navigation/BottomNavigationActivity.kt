package com.weldaza.fma.feature.navigation

import android.os.Bundle
import android.view.Menu
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.feature.profile.ProfileFragment
import com.weldaza.fma.util.NavigationActivityHelper
import com.weldaza.ohmsantihyogasingapore.R
import deeplink.DeepLinkRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The app's main screen: the bar of tabs that the gym owner's and the gym's settings call for. */
class BottomNavigationActivity : BmaAppCompatActivity() {

    private val viewModel: BottomNavigationViewModel by viewModel()
    private val visibilityViewModel: BottomNavigationVisibilityViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bottom_navigation)
        val bar = findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        visibilityViewModel.visible.observe(this) { bar.isVisible = it }
        // Setting selectedItemId from code also calls this listener, so the first tab's screen is
        // shown through showTab too.
        bar.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            // Buy opens its own screen: the tab before it stays selected
            item.itemId != BottomNavigationTab.Secondary.ordinal
        }
        lifecycleScope.launch {
            viewModel.tabs.filterNotNull().collect { tabs ->
                bar.menu.clear()
                // Each item's id is its tab's ordinal; showTab and the listener's return value
                // depend on this.
                tabs.forEach { bar.menu.add(Menu.NONE, it.ordinal, Menu.NONE, it.title) }
                // The first tab's screen shows on arrival; the profile schedule's link opens the profile, whose schedule comes first
                val linked = intent.data?.path == get<DeepLinkRepository>().profileScheduleUri(null).path
                // Only when no screen is shown yet, so a new emission of the tabs or a recreated
                // activity keeps the current screen. tabs.first() throws on an empty list.
                if (supportFragmentManager.findFragmentById(R.id.tab_content) == null) bar.selectedItemId =
                    if (linked) BottomNavigationTab.DefaultSecond.ordinal else tabs.first().ordinal
            }
        }
    }

    /** Each tab shows its screen: one of the bar's, or of the More tab's list. */
    fun showTab(itemId: Int) {
        supportFragmentManager.beginTransaction().apply {
            // Any id that is not a known tab removes the current screen.
            when (itemId) {
                BottomNavigationTab.DefaultSecond.ordinal -> replace(R.id.tab_content, ProfileFragment())
                BottomNavigationTab.Home.ordinal -> showGraph(R.xml.home_graph)
                BottomNavigationTab.DefaultFirst.ordinal -> showGraph(R.xml.book_graph)
                BottomNavigationTab.Tertiary.ordinal -> showGraph(R.xml.video_nav)
                BottomNavigationTab.More.ordinal -> replace(R.id.tab_content, MoreFragment())
                // The transaction stays empty for Buy, which only starts its activity.
                BottomNavigationTab.Secondary.ordinal -> startActivity(NavigationActivityHelper.createBuyIntent(this@BottomNavigationActivity, Bundle()))
                else -> supportFragmentManager.findFragmentById(R.id.tab_content)?.let(::remove)
            }
        }.commit()
    }

    /** Shows a tab's navigation graph, whose host handles the back button. */
    private fun FragmentTransaction.showGraph(graph: Int) =
        NavHostFragment.create(graph).let { replace(R.id.tab_content, it).setPrimaryNavigationFragment(it) }
}
