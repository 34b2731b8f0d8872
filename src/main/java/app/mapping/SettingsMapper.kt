/*
 * Converts global settings into a stored entity for one owner. Every null flag defaults to false
 * except hideHomeScreen, which defaults to true. A missing video tab value is treated as the
 * disabled constant before it becomes a site selection.
 */
package app.mapping

import app.model.SiteSelection
import app.model.WapGlobalSettingsEntity
import com.weldaza.fma.model.WapGlobalSettings

fun WapGlobalSettings.toSettings(ownerId: Int) = WapGlobalSettingsEntity(
    ownerId = ownerId,
    showSignedInVisitsOnly = showSignedInVisitsOnly ?: false,
    showVisitClassCount = showVisitClassCount ?: false,
    deferAddUser = deferAddUser ?: false,
    hideFacebookLogin = hideFacebookLogin ?: false,
    hideGoogleLogin = hideGoogleLogin ?: false,
    hideAppleLogin = hideAppleLogin ?: false,
    hideHomeScreen = hideHomeScreen ?: true,
    videoTab = parseVideoTab(videoTab ?: WapGlobalSettings.VIDEO_TAB_DISABLED_VALUE),
    syncCreditCardWithProfile = syncCreditCardWithProfile ?: false
)

/**
 * Any value other than the two named constants is read as a site id, so "42" gives SingleSite(42).
 * A non-numeric string falls back to AnySite.
 */
private fun parseVideoTab(videoTab: String): SiteSelection =
    when (videoTab) {
        WapGlobalSettings.VIDEO_TAB_ALL_VALUE -> SiteSelection.NoSite
        WapGlobalSettings.VIDEO_TAB_DISABLED_VALUE -> SiteSelection.AnySite
        else ->
            videoTab.toLongOrNull()?.let { siteId -> SiteSelection.SingleSite(siteId) } ?: SiteSelection.AnySite
    }
