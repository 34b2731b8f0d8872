/*
 * Caches one gym's location info along with its promo groups and social links. storeWapInfo writes
 * the info row, then replaces each child set by deleting the gym's rows before inserting the new
 * ones, all inside one transaction; the reads return the info row as LocationInfoWithSettings,
 * once or as a Flow, also under a transaction.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.cache.CachedWapLocationInfo
import app.cache.LocationInfoWithSettings
import app.cache.PromoGroupEntity
import app.cache.CachedWapSocialLink
import kotlinx.coroutines.flow.Flow
import app.mapping.GymMapper.toCachedLocationInfo
import app.mapping.toPromoGroupEntity
import app.mapper.toSocialLink
import app.model.WapLocationInfoEntity

@Dao
abstract class WapLocationInfoDao : BaseDao<CachedWapLocationInfo>() {
    /**
     * Stores the given location info for a gym. This method will clear any existing
     * info (links or promos) stored for the gym.
     *
     * @param info [WapLocationInfoEntity] for a given gym.
     */
    @Transaction
    open suspend fun storeWapInfo(info: WapLocationInfoEntity) {
        val locationInfo = info.toCachedLocationInfo()
        insertLocationInfo(locationInfo)

        val gymId = info.id
        // Delete promo groups
        deletePromoGroups(gymId)
        val promoGroups = info
            .promos
            .map { it.toPromoGroupEntity(gymId) }
        insertPromoGroups(promoGroups)

        // Delete location links for gym
        deleteLocationLinks(gymId)
        val links = info
            .contactInfo
            .socialLinks
            .map { it.toSocialLink(gymId) }
        insertLocationLinks(links)
    }

    @Transaction
    @Query("SELECT * FROM wap_location_info WHERE id = :gymId")
    abstract fun observeWapLocationInfo(gymId: Int): Flow<LocationInfoWithSettings?>

    @Transaction
    @Query("SELECT * FROM wap_location_info WHERE id = :gymId")
    abstract suspend fun loadWapLocationInfo(gymId: Int): LocationInfoWithSettings?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertLocationInfo(info: CachedWapLocationInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertPromoGroups(promoGroups: List<PromoGroupEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertLocationLinks(links: List<CachedWapSocialLink>)

    @Query("DELETE FROM wap_promo_groups where promo_group_gym_id = :gymId")
    abstract suspend fun deletePromoGroups(gymId: Int): Int

    /**
     * Links are matched on their id column against the gym id, whereas promo groups use
     * promo_group_gym_id.
     */
    @Query("DELETE FROM wap_location_info_links where id = :gymId")
    abstract suspend fun deleteLocationLinks(gymId: Int): Int

    companion object
}
