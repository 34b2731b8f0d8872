package app.repository

import app.model.ClientSelection
import app.request.ClientRequest
import kotlinx.coroutines.flow.Flow

/**
 * Interface defining a client repository for fetching and managing client data.
 */
interface ClientRepository {

    /**
     * Fetches client data for the specified request.
     *
     * @param request The request for fetching client data.
     * @param source The state of loading (Pending, Inactive, Empty).
     * @return A client object containing client data, or null if not found or an error occurs.
     */
    suspend fun fetchClientProfile(request: ClientRequest, source: LoadState): ClientSelection?

    /**
     * Observes client data for the specified request as a flow.
     *
     * @param request The request for fetching client data.
     * @param source The state of loading (Pending, Inactive, Empty).
     * @return A flow emitting client objects containing client data, or null if not found or an error occurs.
     */
    fun observeClientProfile(request: ClientRequest, source: LoadState): Flow<ClientSelection?>
}
