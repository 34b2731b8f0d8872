package com.weldaza.fma.feature.location.domain.interactor

import app.model.FlowInvoker
import app.model.WapLocationInfoEntity
import app.repository.SettingsRepository
import datasource.LocationDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** The info (site, contacts, settings, promos) of the gym the member chose, cache first and then the back end. */
class GetSelectedGymInfo(
    private val locationDataSource: LocationDataSource,
    private val settingsRepository: SettingsRepository,
) : FlowInvoker<Unit, WapLocationInfoEntity> {

    override fun invoke(param: Unit?): Flow<WapLocationInfoEntity> =
        settingsRepository.getLocation(checkNotNull(locationDataSource.selectedGymId) { "No gym is chosen" })

    suspend fun asSuspending(): WapLocationInfoEntity = invoke().first()
}
