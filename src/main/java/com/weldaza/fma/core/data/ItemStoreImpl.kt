package com.weldaza.fma.core.data

import app.model.ItemRecord
import app.model.LiabilityWaiverEntity
import app.model.ProfileRequiredFieldsEntity
import app.repository.ItemStore
import com.weldaza.fma.core.data.cache.WapInfoStore
import com.weldaza.fma.core.data.remote.ClientConfigSource

/**
 * A site's client configuration (referral types, liability waiver, required profile fields): kept in
 * [wapInfoStore] once loaded from the client-configuration source.
 */
class ItemStoreImpl(
    private val remoteSource: ClientConfigSource,
    private val wapInfoStore: WapInfoStore,
) : ItemStore {

    override suspend fun getSummaries(siteId: Int): List<ItemRecord> = wapInfoStore.loadReferralTypes(siteId).ifEmpty {
        remoteSource.getClientReferralTypes(siteId).also { wapInfoStore.saveReferralTypes(siteId, it) }
    }

    override suspend fun getSummary(siteId: Int): LiabilityWaiverEntity? = wapInfoStore.loadLiabilityWaiver(siteId)
        ?: remoteSource.getLiabilityRelease(siteId).also { wapInfoStore.saveLiabilityWaiver(siteId, it) }

    override suspend fun getDetail(siteId: Int): ProfileRequiredFieldsEntity? = wapInfoStore.loadRequiredFields(siteId)
        ?: remoteSource.getRequiredClientFields(siteId).also { wapInfoStore.saveRequiredFields(siteId, it) }
}
