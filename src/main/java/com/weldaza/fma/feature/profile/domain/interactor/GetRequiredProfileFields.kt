package com.weldaza.fma.feature.profile.domain.interactor

import app.model.ProfileRequiredFieldsEntity
import app.repository.ProfileConfigurationRepository

/** The profile fields that the user's site requires (none when the user has no site). */
class GetRequiredProfileFields(private val itemStore: ProfileConfigurationRepository, private val locationInfo: LocationInfo) {
    /**
     * With no location the repository is not asked; a default-built entity stands in.
     */
    suspend operator fun invoke(): ProfileRequiredFieldsEntity =
        locationInfo()?.let { itemStore.getRequiredFields(it.siteId) } ?: ProfileRequiredFieldsEntity.Builder().build()
}
