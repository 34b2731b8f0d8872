/*
 * Room query result that embeds a location info row and loads the promo groups whose
 * promo_group_gym_id, and the social links whose id, match the info's id column. The whole bundle
 * counts as expired from the location info's timestamp alone, using the default one-day duration,
 * since neither list supplies a timestamp here.
 */
package app.cache

import androidx.room.Embedded
import androidx.room.Relation

class LocationInfoWithSettings(
    @Embedded
    val locationInfo: CachedWapLocationInfo,

    @Relation(
        parentColumn = "id",
        entityColumn = "promo_group_gym_id"
    )
    val promoGroups: List<PromoGroupEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "id"
    )
    val socialLinks: List<CachedWapSocialLink>
) : Expirable {

    //region overrides
    override val timestamp: Long
        get() = locationInfo.timestamp

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationInfoWithSettings) return false

        if (locationInfo != other.locationInfo) return false
        // List equality is ordered, so the same groups loaded in a different order compare
        // unequal.
        if (promoGroups != other.promoGroups) return false
        if (socialLinks != other.socialLinks) return false

        return true
    }

    override fun hashCode(): Int {
        var result = locationInfo.hashCode()
        result = 31 * result + promoGroups.hashCode()
        result = 31 * result + socialLinks.hashCode()
        return result
    }

    override fun toString(): String {
        return "CachedLocationInfoWithSettings(info=$locationInfo, promoGroups=$promoGroups, socialLinks=$socialLinks)"
    }
    //endregion
}
