/*
 * Room row of the subscriber_tab table: one schedule tab of a site. The key is the site id and the
 * tab id together, so each site holds its own set of tab ids.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters
import app.room.converters.IntListConverter

/**
 * typeGroupIds is a list, which Room cannot store as a column on its own. The class-level
 * TypeConverters annotation makes IntListConverter handle it for this entity.
 */
@Entity(tableName = "subscriber_tab", primaryKeys = ["site_id", "tab_id"])
@TypeConverters(IntListConverter::class)
data class CachedSubscriberTab(
    @ColumnInfo(name = "tab_id") val tabId: Int,
    @ColumnInfo(name = "consumer_mode_name") val consumerModeName: String?,
    @ColumnInfo(name = "sort_order") val sortOrder: Int,
    @ColumnInfo(name = "is_reservation") val isReservation: Boolean,
    @ColumnInfo(name = "is_enrollment") val isEnrollment: Boolean,
    @ColumnInfo(name = "is_appointment") val isAppointment: Boolean,
    @ColumnInfo(name = "type_group_ids") val typeGroupIds: List<Int>?,
    @ColumnInfo(name = "tab_data") val tabData: String?,
    @ColumnInfo(name = "site_id") val siteId: Long,
) : TimestampedEntity()
