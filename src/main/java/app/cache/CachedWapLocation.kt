/*
 * Describes a Room table of locations keyed by id, with separate site and location ids and a
 * favorite flag.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Property name maps to column location_name, which raw queries must use.
 */
@Entity(tableName = "wap_location")
data class CachedWapLocation(
    @PrimaryKey @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "location_name") val name: String,
    @ColumnInfo(name = "country") val country: String,
    @ColumnInfo(name = "city") val city: String,
    @ColumnInfo(name = "state") val state: String,
    @ColumnInfo(name = "site_id") val siteId: Long,
    @ColumnInfo(name = "location_id") val locationId: Long,
    @ColumnInfo(name = "is_favorite") val isFavorite: Boolean,
) : TimestampedEntity() {
    companion object
}
