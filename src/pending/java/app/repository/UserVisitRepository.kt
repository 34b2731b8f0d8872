package app.repository

import app.model.PageEntity
import app.model.VisitEntity
import app.request.UserVisitRequest
import com.galrelor.domain.apiModels.VisitCancelModel
import kotlinx.coroutines.flow.Flow

/**
 * Interface definition for retrieving and managing user visits.
 */
interface UserVisitRepository {

    /**
     * Retrieves a flow of paginated user visit data.
     *
     * @param request The request parameters for fetching visits.
     * @param from The source of the request (Pending, Inactive, etc.).
     * @return A flow of paginated user visit data.
     */
    suspend fun getUserVisits(request: UserVisitRequest, from: LoadState? = null): Flow<PageEntity<VisitEntity>>

    /**
     * Cancels a visit.
     *
     * @param clientId The identifier of the client.
     * @param visitId The identifier of the visit to cancel.
     * @param locationId The identifier of the location.
     * @return The model representing the cancellation details.
     */
    suspend fun cancelVisit(clientId: Long, visitId: String, locationId: Long): VisitCancelModel?

    /**
     * Confirms a visit.
     *
     * @param clientId The identifier of the client.
     * @param visitId The identifier of the visit to confirm.
     */
    suspend fun confirmVisit(clientId: String, visitId: Long)

}
