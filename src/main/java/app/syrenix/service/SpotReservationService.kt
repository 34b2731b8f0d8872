/*
 * Declares suspending operations for reserving, fetching, updating and cancelling spot
 * reservations, and for loading a class's spot layout, so callers must run them inside a
 * coroutine. Each call takes a ClassLocation, except reserveSpots, which takes one per class
 * instance. Most calls return a single SpotReservation, while reserveSpots maps each
 * ClassInstanceId to its reservation for one client.
 */
package app.syrenix.service

import com.galrelor.syrenix.domain.ClassInstanceId
import com.galrelor.syrenix.domain.ClassLocation
import com.galrelor.syrenix.domain.SpotReservation
import com.galrelor.syrenix.domain.ValidationResults
import spots.SpotMap

interface SpotReservationService {
    suspend fun cancelReservation(reservationId: String, location: ClassLocation): SpotReservation
    suspend fun fetchLayout(classInstanceId: String, location: ClassLocation): SpotMap
    suspend fun fetchReservation(reservationId: String, location: ClassLocation): SpotReservation
    /**
     * Returns ValidationResults, while fetchLayout is the call that returns the SpotMap.
     */
    suspend fun fetchSpotMap(classInstanceId: String, location: ClassLocation): ValidationResults
    suspend fun reserveSpot(spotId: String, notes: String, location: ClassLocation): SpotReservation
    suspend fun reserveSpots(clientId: String, classLocations: Map<ClassInstanceId, ClassLocation>): Map<ClassInstanceId, SpotReservation>
    suspend fun reserveSpotWithNote(spotId: String, classInstanceId: String, location: ClassLocation, clientId: String): SpotReservation
    suspend fun updateReservation(reservationId: String, spotId: String, location: ClassLocation): SpotReservation
}
