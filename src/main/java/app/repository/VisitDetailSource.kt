package app.repository

import app.model.StaffEntity

/**
 * Source of visit detail data for a client.
 */
interface VisitDetailSource {
    /**
     * Returns a non-null StaffEntity, and the load state is required.
     */
    suspend fun fetchVisitDetail(clientId: Long, userId: String, from: LoadState): StaffEntity
}
