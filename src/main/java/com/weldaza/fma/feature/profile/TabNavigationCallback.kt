/*
 * Listens to Custom Tabs navigation events and tells the edit-profile view model when the tab is
 * hidden. Every other event only reaches the base implementation.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback

class TabNavigationCallback internal constructor(
    private val fragment: EditProfileFragment
) : CustomTabsCallback() {
    override fun onNavigationEvent(
        navigationEvent: Int,
        extras: Bundle?
    ) {
        super.onNavigationEvent(navigationEvent, extras)

        when (navigationEvent) {
            TAB_HIDDEN -> EditProfileFragment.viewModelOf(fragment).onTabHidden()
        }
    }
}
