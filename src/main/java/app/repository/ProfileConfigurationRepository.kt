package app.repository

import app.model.ItemRecord
import app.model.LiabilityWaiverEntity
import app.model.ProfileRequiredFieldsEntity

/**
 * Provides access to records scoped to a specific site.
 */
interface ProfileConfigurationRepository {

    /**
     * All three look records up by the site's Int id.
     */
    suspend fun getReferralTypes(siteId: Int): List<ItemRecord>

    /**
     * The result is nullable, so callers must handle a missing waiver.
     */
    suspend fun getLiabilityWaiver(siteId: Int): LiabilityWaiverEntity?

    suspend fun getRequiredFields(siteId: Int): ProfileRequiredFieldsEntity?

}
