package com.weldaza.fma.core.data.cache

import app.model.ItemRecord
import app.model.LiabilityWaiverEntity
import app.model.ProfileRequiredFieldsEntity

interface WapInfoStore {
    suspend fun saveWapInfo(
        gymId: Int,
        info: LiabilityWaiverEntity,
    )

    suspend fun loadWapInfo(gymId: Int): LiabilityWaiverEntity?

    suspend fun loadWapInfoList(gymId: Int): List<ItemRecord>

    suspend fun saveWapInfoList(
        gymId: Int,
        list: List<ItemRecord>,
    )

    suspend fun loadWapSettings(gymId: Int): ProfileRequiredFieldsEntity?

    suspend fun saveWapSettings(
        gymId: Int,
        settings: ProfileRequiredFieldsEntity,
    )
}
