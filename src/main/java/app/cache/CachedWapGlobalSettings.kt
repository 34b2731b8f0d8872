/*
 * Describes a Room table holding app-wide on/off flags and a video tab string, keyed by an integer
 * id and extending TimestampedEntity.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wap_global_settings")
data class CachedWapGlobalSettings(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "show_signed_in_visits_only") val showSignedInVisitsOnly: Boolean,
    @ColumnInfo(name = "show_visit_class_count") val showVisitClassCount: Boolean,
    @ColumnInfo(name = "defer_add_user") val deferAddUser: Boolean,
    @ColumnInfo(name = "hide_facebook_login") val hideFacebookLogin: Boolean,
    @ColumnInfo(name = "hide_apple_login") val hideAppleLogin: Boolean,
    @ColumnInfo(name = "hide_google_login") val hideGoogleLogin: Boolean,
    @ColumnInfo(name = "hide_home_screen") val hideHomeScreen: Boolean,
    @ColumnInfo(name = "video_tab") val videoTab: String,
    @ColumnInfo(name = "sync_credit_card_with_profile") val syncCreditCardWithProfile: Boolean,
) : TimestampedEntity() {
    /**
     * Empty, so extension members can hang off the class name.
     */
    companion object
}
