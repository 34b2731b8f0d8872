package com.weldaza.fma.feature.profile.domain.interactor

import app.model.ProfileRequiredFieldsEntity
import app.repository.ItemStore

/** The profile fields that the user's site requires (none when the user has no site). */
class GetRequiredProfileFields(private val itemStore: ItemStore, private val locationInfo: LocationInfo) {
    suspend operator fun invoke(): ProfileRequiredFieldsEntity =
        locationInfo()?.let { itemStore.getDetail(it.siteId) } ?: ProfileRequiredFieldsEntity.Builder().build()
}
