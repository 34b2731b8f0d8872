package app.syrenix.service

import com.galrelor.syrenix.domain.ClassLocation
import com.galrelor.syrenix.domain.SendVideoEvent
import com.galrelor.syrenix.domain.SpotId
import com.galrelor.syrenix.domain.SpotReservation
import com.galrelor.syrenix.domain.ValidationResults

interface SpotReservationService {
    suspend fun cancelReservation(accessToken: String, location: ClassLocation): SpotReservation
    suspend fun fetchLayout(accessToken: String, location: ClassLocation): SendVideoEvent
    suspend fun fetchReservation(accessToken: String, location: ClassLocation): SpotReservation
    suspend fun fetchSpotMap(accessToken: String, location: ClassLocation): ValidationResults
    suspend fun reserveSpot(accessToken: String, spotId: String, location: ClassLocation): SpotReservation
    suspend fun reserveSpots(accessToken: String, spots: Map<SpotId, ClassLocation>): Map<SpotId, SpotReservation>
    suspend fun reserveSpotWithNote(accessToken: String, spotId: String, location: ClassLocation, note: String): SpotReservation
    suspend fun updateReservation(accessToken: String, spotId: String, location: ClassLocation): SpotReservation
}
