package app.mapping

import app.model.SiteSelection
import app.model.WapGlobalSettingsEntity
import com.weldaza.fma.model.WapGlobalSettings

fun WapGlobalSettings.toSettings(ownerId: Int) = WapGlobalSettingsEntity(
    userId = ownerId,
    isSignedInFilteringEnabled = showSignedInVisitsOnly ?: false,
    displayClassCount = showVisitClassCount ?: false,
    deferAddUser = deferAddUser ?: false,
    disableFacebookLogin = hideFacebookLogin ?: false,
    disableGoogleLogin = hideGoogleLogin ?: false,
    disableAppleLogin = hideAppleLogin ?: false,
    isHomeScreenDisabled = hideHomeScreen ?: true,
    videoTabState = parseVideoTab(videoTab ?: WapGlobalSettings.VIDEO_TAB_DISABLED_VALUE),
    isSyncCardDetailsEnabled = syncCreditCardWithProfile ?: false
)

private fun parseVideoTab(videoTab: String): SiteSelection =
    when (videoTab) {
        WapGlobalSettings.VIDEO_TAB_ALL_VALUE -> SiteSelection.NoSite
        WapGlobalSettings.VIDEO_TAB_DISABLED_VALUE -> SiteSelection.AnySite
        else ->
            videoTab.toLongOrNull()?.let { siteId -> SiteSelection.SingleSite(siteId) } ?: SiteSelection.AnySite
    }
