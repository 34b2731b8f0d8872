package com.galrelor.syrenix.domain.usecase

import com.galrelor.syrenix.domain.ClassInstanceId
import com.galrelor.syrenix.domain.ClassLocation
import com.galrelor.syrenix.domain.SpotReservation
import com.galrelor.syrenix.domain.UniqueId

/** The member's spot reservations in the given classes (those that have one). */
interface GetReservation {
    suspend fun getReservations(
        uniqueId: UniqueId,
        classLocations: Map<ClassInstanceId, ClassLocation>,
    ): Map<ClassInstanceId, SpotReservation>
}
