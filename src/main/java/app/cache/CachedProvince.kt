/*
 * A province row cached in Room, keyed by its country and code, and stamped through
 * TimestampedEntity.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key lets two countries share a province code.
 */
@Entity(tableName = "province", primaryKeys = ["countryId", "code"])
data class CachedProvince(
    @ColumnInfo(name = "countryId") val countryId: Int,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "code") val code: String,
    @ColumnInfo(name = "country_code") val countryCode: String,
    @ColumnInfo(name = "numeric_code") val numericCode: Int,
) : TimestampedEntity()
