package com.weldaza.fma.feature.navigation

import androidx.annotation.StringRes
import com.weldaza.ohmsantihyogasingapore.R

/** The tabs of the bottom navigation, with their titles. */
enum class BottomNavigationTab(@StringRes val title: Int) {
    /**
     * The ordinals double as menu item ids, so reordering the entries changes those ids.
     */
    Home(R.string.tab_home),
    DefaultFirst(R.string.tab_schedule),
    DefaultSecond(R.string.tab_profile),
    Secondary(R.string.tab_buy),
    Tertiary(R.string.tab_video),
    More(R.string.tab_more),
}
