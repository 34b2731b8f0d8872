/*
 * A site the user belongs to, cached in Room under its own id.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * userSiteId is the row key, separate from siteId.
 */
@Entity(tableName = "user_site")
data class CachedUserSite(
    @PrimaryKey @ColumnInfo(name = "id") val userSiteId: Long,
    @ColumnInfo(name = "site_id") val siteId: Int,
    @ColumnInfo(name = "site_name") val siteName: String,
    @ColumnInfo(name = "site_client_id") val siteClientId: Int,
) : TimestampedEntity()
