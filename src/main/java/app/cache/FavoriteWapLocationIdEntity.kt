/*
 * Caches one favorite location id per row, with the id itself as the primary key and the inherited
 * one-day expiry.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "favorite_wap_location_id"
)
class FavoriteWapLocationIdEntity(
    //region wapLocationId
    @PrimaryKey
    @ColumnInfo(name = "wap_location_id")
    val wapLocationId: Long
    //endregion
) : TimestampedEntity() {

    //region Markers
    companion object FavoriteWapLocationIdMarker

    //endregion

    //region overrides
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavoriteWapLocationIdEntity) return false

        // Only the id is compared, so the cache timestamp never affects equality.
        return wapLocationId == other.wapLocationId
    }

    override fun hashCode(): Int {
        // Long.hashCode folds the high and low 32 bits together, so a small id such as 7 hashes to
        // 7.
        return wapLocationId.hashCode()
    }

    override fun toString(): String {
        return "CachedFavoriteWapLocationId(id=$wapLocationId)"
    }
    //endregion
}
