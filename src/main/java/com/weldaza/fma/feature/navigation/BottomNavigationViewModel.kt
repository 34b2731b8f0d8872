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
    private val mutableTabs = MutableStateFlow<List<ValidationContext>?>(null)
    val tabs = mutableTabs.asStateFlow()

    private val mutableOverflowTabs = MutableStateFlow<List<ValidationContext>?>(null)
    val overflowTabs = mutableOverflowTabs.asStateFlow()

    // Tabs in display order; the first four go to the bar, the rest to the overflow
    private val navItems = ArrayList<ValidationContext>()

    init {
        addDefaultTabs()

        viewModelScope.launch {
            getWapGlobalSettings().composeWithResult()
                .collect {
                    if (it is Outcome.Success && it.value.hideHomeScreen.not()) {
                        ensureHomeTab()
                    }

                    if (it is Outcome.Success && it.value.videoTab != SiteSelection.AnySite) {
                        ensureTertiaryTab()
                    }

                    getGymSettings().composeWithResult()
                        .collect {
                            if (it is Outcome.Success && it.value.enableBuy) {
                                ensureSecondaryTab()
                            }

                            refreshTabs()
                        }
                }
        }
    }

    private fun ensureSecondaryTab() {
        when {
            navItems.contains(ValidationContext.Home) && navItems.contains(ValidationContext.Tertiary) ->
                if (!navItems.contains(ValidationContext.Secondary)) {
                    navItems.add(ValidationContext.Secondary)
                }

            !navItems.contains(ValidationContext.Secondary) ->
                navItems.add(1, ValidationContext.Secondary)
        }
    }

    private fun ensureHomeTab() {
        if (!navItems.contains(ValidationContext.Home)) {
            navItems.add(0, ValidationContext.Home)
        }
    }

    private fun addDefaultTabs() {
        navItems.add(ValidationContext.DefaultFirst)
        navItems.add(ValidationContext.DefaultSecond)
    }

    private fun ensureTertiaryTab() {
        when {
            navItems.contains(ValidationContext.Home) ->
                if (navItems.contains(ValidationContext.Tertiary).not()) {
                    navItems.add(2, ValidationContext.Tertiary)
                }
            navItems.contains(ValidationContext.Tertiary).not() ->
                navItems.add(1, ValidationContext.Tertiary)
        }
    }

    private fun refreshTabs() {
        val first = ArrayList<ValidationContext>()
        val overflow = ArrayList<ValidationContext>()
        for (tab in navItems) {
            if (first.size < 4) {
                first.add(tab)
            } else {
                overflow.add(tab)
            }
        }

        // Always add the more tab
        first.add(ValidationContext.More)

        mutableTabs.value = first
        mutableOverflowTabs.value = overflow
    }

}
