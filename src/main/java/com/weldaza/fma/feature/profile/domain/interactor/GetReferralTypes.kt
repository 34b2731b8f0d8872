package com.weldaza.fma.feature.profile.domain.interactor

import app.model.ItemRecord
import app.repository.ItemStore

/** The referral types ("referred by") of the user's site. */
class GetReferralTypes(private val itemStore: ItemStore, private val locationInfo: LocationInfo) {
    suspend operator fun invoke(): List<ItemRecord> = locationInfo()?.let { itemStore.getSummaries(it.siteId) }.orEmpty()
}
