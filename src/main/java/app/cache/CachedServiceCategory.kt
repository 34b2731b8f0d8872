/*
 * A service category cached in Room per site, stamped through TimestampedEntity.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The same category id may appear once for each site.
 */
@Entity(tableName = "service_categories", primaryKeys = ["category_id", "site_id"])
data class CachedServiceCategory(
    @ColumnInfo(name = "category_id") val categoryId: Long,
    @ColumnInfo(name = "site_id") val siteId: Long,
    @ColumnInfo(name = "type") val type: String?,
    @ColumnInfo(name = "name") val name: String?,
) : TimestampedEntity()
