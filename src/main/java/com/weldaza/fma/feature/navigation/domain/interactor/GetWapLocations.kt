package com.weldaza.fma.feature.navigation.domain.interactor

import app.model.WapLocationEntity
import app.repository.SettingsRepository
import app.request.LocationRequest
import owner.GetOwnerId
import params.GetWapLocationsParam

/** The gyms of the app's gym owner, in the asked order, cache first and then the back end. */
class GetWapLocations(
    private val settingsRepository: SettingsRepository,
    private val getOwnerId: GetOwnerId,
) {
    suspend operator fun invoke(param: GetWapLocationsParam): List<WapLocationEntity> =
        settingsRepository.getLocationListSuspend(LocationRequest(getOwnerId(), param.sortOrder))
}
