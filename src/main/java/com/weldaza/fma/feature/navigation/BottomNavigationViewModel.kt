/*
 * Builds the bottom navigation bar from the global site settings and the gym settings, splitting
 * an ordered tab list into bar tabs and overflow tabs. The list starts with two default tabs. Each
 * global settings value may insert Home and Tertiary, then the gym settings flow is collected and
 * may add Secondary. Every gym settings value republishes both state flows. The ensure functions
 * only add tabs and never remove them, so a later setting that turns a feature off does not take
 * its tab away.
 */
package com.weldaza.fma.feature.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.SiteSelection
import com.weldaza.fma.core.functional.Outcome
import com.weldaza.fma.core.functional.composeWithResult
import com.weldaza.fma.feature.location.domain.interactor.GetWapGlobalSettings
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class BottomNavigationViewModel(
    val getWapGlobalSettings: GetWapGlobalSettings,
    val getGymSettings: GetGymSettings
) : ViewModel() {
    /**
     * Null until the first gym settings value arrives, which lets observers tell "not built yet"
     * apart from an empty bar.
     */
    private val mutableTabs = MutableStateFlow<List<BottomNavigationTab>?>(null)
    val tabs = mutableTabs.asStateFlow()

    private val mutableOverflowTabs = MutableStateFlow<List<BottomNavigationTab>?>(null)
    val overflowTabs = mutableOverflowTabs.asStateFlow()

    // Tabs in display order; the first four go to the bar, the rest to the overflow
    private val navItems = ArrayList<BottomNavigationTab>()

    init {
        addDefaultTabs()

        // The gym settings flow is collected inside the global settings collector, and collect
        // suspends until that inner flow finishes, so the next global value is handled only after
        // that.
        viewModelScope.launch {
            getWapGlobalSettings().composeWithResult()
                .collect {
                    // A failed outcome adds nothing here; the default tabs and any tabs already
                    // added stay.
                    if (it is Outcome.Success && it.value.hideHomeScreen.not()) {
                        ensureHomeTab()
                    }

                    if (it is Outcome.Success && it.value.videoTab != SiteSelection.AnySite) {
                        ensureVideoTab()
                    }

                    getGymSettings().composeWithResult()
                        .collect {
                            if (it is Outcome.Success && it.value.enableBuy) {
                                ensureBuyTab()
                            }

                            refreshTabs()
                        }
                }
        }
    }

    /**
     * With Home and Tertiary both present, Secondary is appended at the end; otherwise it goes to
     * index 1. For example, with no Home, [DefaultFirst, Tertiary, DefaultSecond] becomes
     * [DefaultFirst, Secondary, Tertiary, DefaultSecond].
     */
    private fun ensureBuyTab() {
        when {
            navItems.contains(BottomNavigationTab.Home) && navItems.contains(BottomNavigationTab.Tertiary) ->
                if (!navItems.contains(BottomNavigationTab.Secondary)) {
                    navItems.add(BottomNavigationTab.Secondary)
                }

            !navItems.contains(BottomNavigationTab.Secondary) ->
                navItems.add(1, BottomNavigationTab.Secondary)
        }
    }

    private fun ensureHomeTab() {
        if (!navItems.contains(BottomNavigationTab.Home)) {
            navItems.add(0, BottomNavigationTab.Home)
        }
    }

    private fun addDefaultTabs() {
        navItems.add(BottomNavigationTab.DefaultFirst)
        navItems.add(BottomNavigationTab.DefaultSecond)
    }

    /**
     * Tertiary goes after Home and the first default tab when Home exists, otherwise straight
     * after the first default tab, so [Home, DefaultFirst, DefaultSecond] becomes [Home,
     * DefaultFirst, Tertiary, DefaultSecond].
     */
    private fun ensureVideoTab() {
        when {
            navItems.contains(BottomNavigationTab.Home) ->
                if (navItems.contains(BottomNavigationTab.Tertiary).not()) {
                    navItems.add(2, BottomNavigationTab.Tertiary)
                }
            navItems.contains(BottomNavigationTab.Tertiary).not() ->
                navItems.add(1, BottomNavigationTab.Tertiary)
        }
    }

    /**
     * With Home, Tertiary and Secondary all added, the list [Home, DefaultFirst, Tertiary,
     * DefaultSecond, Secondary] gives the bar [Home, DefaultFirst, Tertiary, DefaultSecond, More]
     * and the overflow [Secondary].
     */
    private fun refreshTabs() {
        val first = ArrayList<BottomNavigationTab>()
        val overflow = ArrayList<BottomNavigationTab>()
        for (tab in navItems) {
            if (first.size < 4) {
                first.add(tab)
            } else {
                overflow.add(tab)
            }
        }

        // Always add the more tab
        first.add(BottomNavigationTab.More)

        mutableTabs.value = first
        mutableOverflowTabs.value = overflow
    }

}
