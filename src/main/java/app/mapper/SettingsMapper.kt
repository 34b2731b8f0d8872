/*
 * Maps cached global settings into WapGlobalSettingsEntity. The cache id becomes ownerId, and the
 * stored video tab string is parsed into a SiteSelection.
 */
package app.mapper

import app.cache.CachedWapGlobalSettings
import app.model.SiteSelection
import app.model.SiteSelection.AnySite
import app.model.SiteSelection.NoSite
import app.model.SiteSelection.SingleSite
import app.model.WapGlobalSettingsEntity

fun CachedWapGlobalSettings.toSettings(): WapGlobalSettingsEntity {
    return WapGlobalSettingsEntity(
        ownerId = id,
        showSignedInVisitsOnly = showSignedInVisitsOnly,
        showVisitClassCount = showVisitClassCount,
        deferAddUser = deferAddUser,
        hideFacebookLogin = hideFacebookLogin,
        hideAppleLogin = hideAppleLogin,
        hideGoogleLogin = hideGoogleLogin,
        hideHomeScreen = hideHomeScreen,
        videoTab = videoTab.parseVisibility(),
        syncCreditCardWithProfile = syncCreditCardWithProfile,
    )
}

/**
 * "all" maps to NoSite and "disabled" maps to AnySite. Any string that parses as a Long becomes
 * SingleSite, e.g. "42" gives SingleSite(42). Anything else, including "", maps to AnySite.
 */
private fun String.parseVisibility(): SiteSelection {
    return when (this) {
        "all" -> NoSite
        "disabled" -> AnySite
        else -> toLongOrNull()?.let(::SingleSite) ?: AnySite
    }
}
