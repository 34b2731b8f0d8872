package app.repository

import app.model.PassEntity
import app.request.PassesRequest
import kotlinx.coroutines.flow.Flow

/**
 * Interface definition for retrieving session data.
 */
interface UserPassesRepository {

    /**
     * Retrieves a list of sessions based on the provided request and data source.
     * @param request The request containing relevant parameters for the sessions.
     * @param from The source of data (Pending, Inactive, etc.).
     * @return Flow emitting a list of sessions.
     */
    fun getPasses(request: PassesRequest, from: LoadState): Flow<List<PassEntity>>

}
