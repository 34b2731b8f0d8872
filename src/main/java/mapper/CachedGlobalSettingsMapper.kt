/*
 * Converts a site-wide settings entity into its cache row: ownerId becomes id, the flags are
 * copied unchanged, and videoTab becomes text through toVideoTabText. That function writes a fixed
 * word for either object variant, or the decimal site id for a single site.
 */
package mapper

import app.cache.CachedWapGlobalSettings
import app.model.SiteSelection
import app.model.WapGlobalSettingsEntity

/** Encodes a [SiteSelection] into the string stored in [CachedWapGlobalSettings.videoTab]. */
fun SiteSelection.toVideoTabText(): String = when (this) {
    SiteSelection.AnySite -> "disabled"
    SiteSelection.NoSite -> "all"
    is SiteSelection.SingleSite -> siteId.toString()
}

/**
 * Maps a [WapGlobalSettingsEntity] to a [CachedWapGlobalSettings] for the cache.
 */
fun WapGlobalSettingsEntity.toCachedGlobalSettings(): CachedWapGlobalSettings = CachedWapGlobalSettings(
    id = ownerId,
    showSignedInVisitsOnly = showSignedInVisitsOnly,
    showVisitClassCount = showVisitClassCount,
    deferAddUser = deferAddUser,
    hideFacebookLogin = hideFacebookLogin,
    hideAppleLogin = hideAppleLogin,
    hideGoogleLogin = hideGoogleLogin,
    hideHomeScreen = hideHomeScreen,
    videoTab = videoTab.toVideoTabText(),
    syncCreditCardWithProfile = syncCreditCardWithProfile
)
