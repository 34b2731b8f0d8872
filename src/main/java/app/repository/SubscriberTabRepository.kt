package app.repository

import app.model.Tab
import app.request.SubscriberTabsRequest
import kotlinx.coroutines.flow.Flow

/**
 * Repository interface for retrieving appointments based on configuration parameters.
 */
interface SubscriberTabRepository {

    /**
     * Retrieves a flow of tabs based on appointment configuration.
     *
     * @param request The appointment configuration request.
     * @param from The state of the loading process.
     * @return A flow of Tab objects.
     */
    fun getSubscriberTabs(request: SubscriberTabsRequest, from: LoadState): Flow<List<Tab>>
}
