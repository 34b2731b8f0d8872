/*
 * Reports whether location features are available by delegating to SyncStatus.isEnabled, ignoring
 * its params.
 */
package com.weldaza.fma.feature.book.domain.interactor

import app.model.SuspendInvocable
import app.repository.SyncStatus

class GetLocationAvailability(
    private val coreLocationRepository: SyncStatus
) : SuspendInvocable<Unit, Boolean> {
    override suspend fun invoke(params: Unit?): Boolean {
        return coreLocationRepository.isEnabled()
    }
}
