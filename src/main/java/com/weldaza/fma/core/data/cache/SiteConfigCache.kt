/*
 * Keeps per-id site settings for WapInfoStore in three Int-keyed maps: each save writes into one
 * map, and the matching load reads it back by the same id.
 */
package com.weldaza.fma.core.data.cache

import app.model.ItemRecord
import app.model.LiabilityWaiverEntity
import app.model.ProfileRequiredFieldsEntity

// In-memory cache; the backing maps can be supplied from outside and start empty by default.
class SiteConfigCache(
    referralTypeMap: MutableMap<Int, List<ItemRecord>> = mutableMapOf(),
    requiredFieldsMap: MutableMap<Int, ProfileRequiredFieldsEntity> = mutableMapOf(),
    liabilityWaiverMap: MutableMap<Int, LiabilityWaiverEntity> = mutableMapOf()
): WapInfoStore {

    /**
     * These hold the very maps passed to the constructor, so changes made here are seen by anyone
     * else holding them, and the other way round.
     */
    private val referralTypes: MutableMap<Int, List<ItemRecord>> = referralTypeMap
    private val requiredFields: MutableMap<Int, ProfileRequiredFieldsEntity> = requiredFieldsMap
    private val liabilityWaivers: MutableMap<Int, LiabilityWaiverEntity> = liabilityWaiverMap

    override suspend fun loadLiabilityWaiver(id: Int): LiabilityWaiverEntity? {
        return liabilityWaivers[id]
    }

    /**
     * A missing id gives an empty list, whereas the waiver and required-fields loads return null.
     */
    override suspend fun loadReferralTypes(id: Int): List<ItemRecord> {
        return referralTypes[id].orEmpty()
    }

    override suspend fun loadRequiredFields(id: Int): ProfileRequiredFieldsEntity? {
        return requiredFields[id]
    }

    /**
     * Saving again under the same id replaces the earlier value.
     */
    override suspend fun saveRequiredFields(id: Int, settings: ProfileRequiredFieldsEntity) {
        requiredFields[id] = settings
    }

    override suspend fun saveReferralTypes(id: Int, list: List<ItemRecord>) {
        referralTypes[id] = list
    }

    override suspend fun saveLiabilityWaiver(id: Int, info: LiabilityWaiverEntity) {
        liabilityWaivers[id] = info
    }
}
