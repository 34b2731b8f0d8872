/*
 * Room row of the staff table: one staff member of one site. The key is the staff id and the site
 * id together, so the same staff id can be stored once for each site.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "staff", primaryKeys = ["id", "site_id"])
data class CachedStaff(
    @ColumnInfo(name = "id") val staffId: Long,
    @ColumnInfo(name = "site_id") val siteId: String,
    @ColumnInfo(name = "first_name") val firstName: String,
    @ColumnInfo(name = "last_name") val lastName: String,
    @ColumnInfo(name = "image_url") val imageUrl: String,
    @ColumnInfo(name = "bio") val bio: String,
    @ColumnInfo(name = "is_assistant") val isAssistant: Boolean,
) : TimestampedEntity()
