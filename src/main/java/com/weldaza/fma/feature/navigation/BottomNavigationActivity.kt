package com.weldaza.fma.feature.navigation

import android.os.Bundle
import android.view.Menu
import androidx.core.view.isVisible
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
        lifecycleScope.launch {
            viewModel.tabs.filterNotNull().collect { tabs ->
                bar.menu.clear()
                tabs.forEach { bar.menu.add(Menu.NONE, it.ordinal, Menu.NONE, it.title) }
                // The profile schedule's link opens the profile, whose schedule comes first
                if (intent.data?.path == get<DeepLinkRepository>().profileScheduleUri(null).path) bar.selectedItemId = ValidationContext.DefaultSecond.ordinal
            }
        }
        // Each tab shows its screen
        bar.setOnItemSelectedListener { item ->
            supportFragmentManager.beginTransaction().apply {
                when (item.itemId) {
                    ValidationContext.DefaultSecond.ordinal -> replace(R.id.tab_content, ProfileFragment())
                    ValidationContext.DefaultFirst.ordinal -> NavHostFragment.create(R.xml.book_graph).let { replace(R.id.tab_content, it).setPrimaryNavigationFragment(it) }
                    ValidationContext.More.ordinal -> replace(R.id.tab_content, MoreFragment())
                    ValidationContext.Secondary.ordinal -> startActivity(NavigationActivityHelper.createBuyIntent(this@BottomNavigationActivity, Bundle()))
                    else -> supportFragmentManager.findFragmentById(R.id.tab_content)?.let(::remove)
                }
            }.commit()
            true
        }
    }
}
