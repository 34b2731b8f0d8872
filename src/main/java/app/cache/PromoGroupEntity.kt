/*
 * Maps a promo group row, keyed by promo_group_id, that belongs to a gym through
 * promo_group_gym_id; LocationInfoWithSettings gathers the groups whose gym id matches a
 * location's id. Unlike the other entities it has no timestamp column and does not implement
 * Expirable, so it has no expiry of its own.
 */
package app.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "wap_promo_groups"
)
class PromoGroupEntity(
    //region id
    @PrimaryKey
    @ColumnInfo(name = "promo_group_id")
    val promoGroupId: Long,
    //endregion
    //region name
    @ColumnInfo(name = "name")
    val promoGroupName: String,
    //endregion
    //region gymId
    @ColumnInfo(name = "promo_group_gym_id")
    val promoGroupGymId: Int
    //endregion
) {

    //region Markers
    companion object PromoGroupMarker

    //endregion
    //region overrides
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoGroupEntity) return false

        if (promoGroupId != other.promoGroupId) return false
        if (promoGroupName != other.promoGroupName) return false
        if (promoGroupGymId != other.promoGroupGymId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = promoGroupId.hashCode()
        result = 31 * result + promoGroupName.hashCode()
        // Example: id 3 in gym 9 gives 31 × (31 × 3 + name hash) + 9.
        result = 31 * result + promoGroupGymId
        return result
    }

    override fun toString(): String {
        return "CachedPromoGroup(id=$promoGroupId, name=$promoGroupName, gymId=$promoGroupGymId)"
    }
    //endregion
}
