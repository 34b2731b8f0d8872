/*
 * Maps the global settings JSON by its snake_case keys. Every field is nullable and stays null
 * when its key is missing, so each reader must choose its own default.
 */
package com.weldaza.fma.model

import com.google.gson.annotations.SerializedName

/**
 * Global settings of the gym owner's app, as the version check returns them.
 */
data class WapGlobalSettings(
    @SerializedName("show_signed_in_visits_only") val showSignedInVisitsOnly: Boolean? = null,
    @SerializedName("show_visit_class_count") val showVisitClassCount: Boolean? = null,
    @SerializedName("defer_add_user") val deferAddUser: Boolean? = null,
    @SerializedName("hide_facebook_login") val hideFacebookLogin: Boolean? = null,
    @SerializedName("hide_google_login") val hideGoogleLogin: Boolean? = null,
    @SerializedName("hide_apple_login") val hideAppleLogin: Boolean? = null,
    @SerializedName("hide_home_screen") val hideHomeScreen: Boolean? = null,
    @SerializedName("video_tab") val videoTab: String? = null,
    @SerializedName("sync_credit_card_with_profile") val syncCreditCardWithProfile: Boolean? = null,
) {
    companion object {
        /**
         * These constants name values of videoTab. videoTab is free text, so other values can also
         * arrive.
         */
        const val VIDEO_TAB_ALL_VALUE = "all"
        const val VIDEO_TAB_DISABLED_VALUE = "disabled"
    }
}
