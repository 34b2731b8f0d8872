package com.galrelor.syrenix.domain.usecase

import app.syrenix.service.SpotReservationService
import com.galrelor.syrenix.domain.ClassInstanceId
import com.galrelor.syrenix.domain.ClassLocation
import com.galrelor.syrenix.domain.UniqueId

/** The SyreNix use cases over its repository: a member's reservations in classes. */
class SyreNixUseCase(private val spotReservationService: SpotReservationService) : GetReservation {
    override suspend fun getReservations(uniqueId: UniqueId, classLocations: Map<ClassInstanceId, ClassLocation>) =
        spotReservationService.reserveSpots(uniqueId.id, classLocations)
}
