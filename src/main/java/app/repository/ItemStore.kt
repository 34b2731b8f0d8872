package app.repository

import app.model.ItemRecord
import app.model.LiabilityWaiverEntity
import app.model.ProfileRequiredFieldsEntity

/**
 * Provides access to records scoped to a specific site.
 */
interface ItemStore {

    suspend fun getSummaries(siteId: Int): List<ItemRecord>

    suspend fun getSummary(siteId: Int): LiabilityWaiverEntity?

    suspend fun getDetail(siteId: Int): ProfileRequiredFieldsEntity?

}
