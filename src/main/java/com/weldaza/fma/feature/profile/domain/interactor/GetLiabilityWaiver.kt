/*
 * Looks up the liability waiver for the currently selected location and returns whatever the
 * repository gives, which may be null.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model.LiabilityWaiverEntity
import app.model.SuspendInvocable
import app.repository.ProfileConfigurationRepository
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId

class GetLiabilityWaiver(
    private val selectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val profileConfigurationRepository: ProfileConfigurationRepository
) : SuspendInvocable<Unit, LiabilityWaiverEntity?> {

    override suspend operator fun invoke(param: Unit?): LiabilityWaiverEntity? {
        // The subscriber id is read first because the waiver lookup is keyed by it, converted to
        // Int.
        val locationId = selectedLocationSubscriberId()
        return profileConfigurationRepository.getLiabilityWaiver(locationId.toInt())
    }
}
