/*
 * Site-wide settings where only ownerId is required; every flag defaults to false except
 * hideHomeScreen, which defaults to true, and videoTab defaults to AnySite.
 */
package app.model

data class WapGlobalSettingsEntity(
    val ownerId: Int,
    val showSignedInVisitsOnly: Boolean = false,
    val showVisitClassCount: Boolean = false,
    val deferAddUser: Boolean = false,
    val hideFacebookLogin: Boolean = false,
    val hideAppleLogin: Boolean = false,
    val hideGoogleLogin: Boolean = false,
    val hideHomeScreen: Boolean = true,
    val videoTab: SiteSelection = SiteSelection.AnySite,
    val syncCreditCardWithProfile: Boolean = false
)
