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
     * @param siteId The identifier of the site.
     * @param visitId The identifier of the visit to cancel.
     * @return The model representing the cancellation details.
     */
    suspend fun cancelVisit(clientId: Long, siteId: String, visitId: Long): VisitCancelModel?

    /**
     * Confirms a visit.
     *
     * @param siteId The identifier of the site.
     * @param visitId The identifier of the visit to confirm.
     */
    suspend fun confirmVisit(siteId: String, visitId: Long)

}
