/*
 * Describes a Room table of detailed location info: address, contact fields, one business-hours
 * string per weekday, coordinates and two fitmetrix strings, keyed by a caller-supplied integer
 * id.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wap_location_info")
data class CachedWapLocationInfo(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "site_id") val siteId: Long,
    @ColumnInfo(name = "location_id") val locationId: Int,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "address") val address: String,
    @ColumnInfo(name = "address_2") val address2: String,
    @ColumnInfo(name = "comments") val comments: String,
    @ColumnInfo(name = "phone") val phone: String,
    @ColumnInfo(name = "email") val email: String,
    @ColumnInfo(name = "website") val website: String,
    @ColumnInfo(name = "monday") val businessHourMonday: String,
    @ColumnInfo(name = "tuesday") val businessHourTuesday: String,
    @ColumnInfo(name = "wednesday") val businessHourWednesday: String,
    @ColumnInfo(name = "thursday") val businessHourThursday: String,
    @ColumnInfo(name = "friday") val businessHourFriday: String,
    @ColumnInfo(name = "saturday") val businessHourSaturday: String,
    @ColumnInfo(name = "sunday") val businessHourSunday: String,
    @ColumnInfo(name = "latitude") val latitude: Double,
    @ColumnInfo(name = "longitude") val longitude: Double,
    @ColumnInfo(name = "fitmetrix_button_label") val fitmetrixButtonLabel: String,
    @ColumnInfo(name = "fitmetrix_url_template") val fitmetrixUrlTemplate: String,
    @Embedded val settings: CachedWapLocationSettings,
) : TimestampedEntity() {
    /**
     * Left empty so extension members can be reached via the class name.
     */
    companion object
}
