/*
 * Contract for per-gym storage of the liability waiver, referral types and profile required
 * fields; every call is keyed by gymId, and the nullable loads allow for a gym with nothing
 * stored.
 */
package com.weldaza.fma.core.data.cache

import app.model.ItemRecord
import app.model.LiabilityWaiverEntity
import app.model.ProfileRequiredFieldsEntity

interface WapInfoStore {
    suspend fun saveLiabilityWaiver(
        gymId: Int,
        info: LiabilityWaiverEntity,
    )

    suspend fun loadLiabilityWaiver(gymId: Int): LiabilityWaiverEntity?

    suspend fun loadReferralTypes(gymId: Int): List<ItemRecord>

    suspend fun saveReferralTypes(
        gymId: Int,
        list: List<ItemRecord>,
    )

    suspend fun loadRequiredFields(gymId: Int): ProfileRequiredFieldsEntity?

    suspend fun saveRequiredFields(
        gymId: Int,
        settings: ProfileRequiredFieldsEntity,
    )
}
