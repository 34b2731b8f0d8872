/*
 * Each getter reads the store first and calls the remote source only on a miss, then saves the
 * fetched value for later calls. Nothing here refreshes a value that is already stored.
 */
package com.weldaza.fma.core.data

import app.model.ItemRecord
import app.model.LiabilityWaiverEntity
import app.model.ProfileRequiredFieldsEntity
import app.repository.ProfileConfigurationRepository
import com.weldaza.fma.core.data.cache.WapInfoStore
import com.weldaza.fma.core.data.remote.ClientConfigSource

/**
 * A site's client configuration (referral types, liability waiver, required profile fields): kept in
 * [wapInfoStore] once loaded from the client-configuration source.
 */
class ProfileConfigurationRepositoryImpl(
    private val remoteSource: ClientConfigSource,
    private val wapInfoStore: WapInfoStore,
) : ProfileConfigurationRepository {

    /**
     * An empty list counts as a miss, so a site that has no referral types is fetched and saved
     * again on every call.
     */
    override suspend fun getReferralTypes(siteId: Int): List<ItemRecord> = wapInfoStore.loadReferralTypes(siteId).ifEmpty {
        remoteSource.getClientReferralTypes(siteId).also { wapInfoStore.saveReferralTypes(siteId, it) }
    }

    /**
     * Only a null from the store triggers the fetch; a stored waiver is returned as it is, however
     * old.
     */
    override suspend fun getLiabilityWaiver(siteId: Int): LiabilityWaiverEntity? = wapInfoStore.loadLiabilityWaiver(siteId)
        ?: remoteSource.getLiabilityRelease(siteId).also { wapInfoStore.saveLiabilityWaiver(siteId, it) }

    /**
     * Required fields follow the same rule as the waiver: a null from the store is the only miss.
     */
    override suspend fun getRequiredFields(siteId: Int): ProfileRequiredFieldsEntity? = wapInfoStore.loadRequiredFields(siteId)
        ?: remoteSource.getRequiredClientFields(siteId).also { wapInfoStore.saveRequiredFields(siteId, it) }
}
