/*
 * Identifies the three profile tabs: schedule, passes and wallet.
 */
package com.weldaza.fma.feature.profile.presentation

enum class ProfileTab {
    SCHEDULE, PASSES, WALLET
}
