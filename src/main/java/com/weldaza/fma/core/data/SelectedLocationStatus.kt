package com.weldaza.fma.core.data

import app.repository.SyncStatus
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings

/** Whether the chosen gym's location is available in the app (its Android setting). */
class SelectedLocationStatus(private val getGymSettings: GetGymSettings) : SyncStatus {
    override suspend fun isEnabled(): Boolean = getGymSettings.asSuspending().enabled
}
