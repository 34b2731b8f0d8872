package com.weldaza.fma.feature.profile.domain.interactor

import app.model.ItemRecord
import app.repository.ProfileConfigurationRepository

/** The referral types ("referred by") of the user's site. */
class GetReferralTypes(private val itemStore: ProfileConfigurationRepository, private val locationInfo: LocationInfo) {
    /**
     * With no location the repository is not asked and the list is empty.
     */
    suspend operator fun invoke(): List<ItemRecord> = locationInfo()?.let { itemStore.getReferralTypes(it.siteId) }.orEmpty()
}
