package app.repository

import app.model.GenderOption
import app.request.AvailabilityRequest

/**
 * Source of availability data for a request.
 */
interface AvailabilitySource {
    /**
     * Takes a required load state, unlike the repositories whose source defaults to null.
     */
    suspend fun fetchAvailability(request: AvailabilityRequest, from: LoadState): List<GenderOption>
}
