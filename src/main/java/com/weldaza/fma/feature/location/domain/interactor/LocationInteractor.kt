package com.weldaza.fma.feature.location.domain.interactor

import app.model.WapLocationInfoEntity
import app.repository.LocationRepository
import app.repository.SettingsRepository
import kotlinx.coroutines.flow.first

/** Loads a gym's info, cache first and then the back end. */
class LocationInteractor(
    private val repository: LocationRepository,
    private val settingsRepository: SettingsRepository,
) {
    suspend operator fun invoke(gymId: Int): WapLocationInfoEntity = settingsRepository.getLocation(gymId).first()
}
