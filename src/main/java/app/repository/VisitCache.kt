package app.repository

import app.model.HomeState
import kotlinx.coroutines.flow.Flow

/**
 * Repository interface for managing visit data.
 */
interface VisitCache {

    /**
     * Observes visits for a given client and location.
     *
     * @param clientId The ID of the client.
     * @param studioId The ID of the location.
     * @param from The source of the visit data.
     * @return A Flow of list of visit state objects.
     */
    fun observeVisits(clientId: Long, studioId: Long?, from: LoadState): Flow<List<HomeState>>

    /**
     * Clears all visit data.
     */
    fun clearAll()
}
