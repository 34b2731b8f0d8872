package com.weldaza.fma.feature.location.domain.interactor

import app.model.FlowInvoker
import app.model.WapGlobalSettingsEntity
import app.repository.SettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import owner.GetOwnerId

/**
 * The global settings of the app's gym owner (home screen, video tab, login options, visits), cache first and then
 * the back end: as a flow that follows the cache ([invoke]), as one value ([asSuspending]) or as one load that
 * ends ([flowFactory]).
 */
class GetWapGlobalSettings(
    private val settingsRepository: SettingsRepository,
    private val getOwnerId: GetOwnerId,
) : FlowInvoker<Unit, WapGlobalSettingsEntity> {

    override fun invoke(param: Unit?): Flow<WapGlobalSettingsEntity> = settingsRepository.getGlobalSettings(getOwnerId())

    suspend fun asSuspending(): WapGlobalSettingsEntity =
        checkNotNull(settingsRepository.getGlobalSettingsSuspend(getOwnerId())) { "No global settings" }

    fun flowFactory(): Flow<WapGlobalSettingsEntity> = flow { emit(asSuspending()) }
}
