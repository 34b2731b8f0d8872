/*
 * Caches gender options per site under a composite key of site_id and id, so the same option id
 * may appear once for each site. Rows expire one day after their timestamp, the inherited default.
 * Equality and hashing cover all five columns but not the timestamp, so the same option cached
 * twice compares equal.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "genderOptions",
    primaryKeys = ["site_id", "id"
    ]
)
class GenderOptionEntity(
    //region id
    @ColumnInfo(name = "id")
    val genderOptionId: Int,
    //endregion
    //region siteId
    @ColumnInfo(name = "site_id")
    val siteId: Int,
    //endregion
    //region name
    @ColumnInfo(name = "gender_option_name")
    val genderOptionName: String,
    //endregion
    //region isActive
    @ColumnInfo(name = "is_active")
    val active: Boolean,
    //endregion
    //region isSystem
    @ColumnInfo(name = "is_system")
    val system: Boolean
    //endregion
) : TimestampedEntity() {

    //region Markers
    companion object GenderOptionMarker

    //endregion
    //region overrides
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenderOptionEntity) return false

        if (genderOptionId != other.genderOptionId) return false
        if (siteId != other.siteId) return false
        if (genderOptionName != other.genderOptionName) return false
        if (active != other.active) return false
        if (system != other.system) return false

        return true
    }

    override fun hashCode(): Int {
        // Example with id 2 and site 5: 31 × 2 + 5 = 67 before the name's hash is folded in; Int
        // arithmetic wraps on overflow.
        var result = genderOptionId
        result = 31 * result + siteId
        result = 31 * result + genderOptionName.hashCode()
        // Each flag adds 1 when true and 0 when false, after the shift by 31.
        result = 31 * result + if (active) 1 else 0
        result = 31 * result + if (system) 1 else 0
        return result
    }

    override fun toString(): String {
        return "CachedGenderOption(id=$genderOptionId, siteId=$siteId, name=$genderOptionName, isActive=$active, isSystem=$system)"
    }
    //endregion
}
