/*
 * Loads the signed-in member's passes across all of the member's sites as a flow of pass rows. It
 * reads the user id and site ids, builds one passes request sorted by expiration date, and asks
 * the repository for it. PassesFlow then turns every list the repository emits into PassState.Item
 * rows.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model.FlowInvoker
import app.model.PassSortField
import app.repository.LoadState
import app.repository.UserPassesRepository
import com.weldaza.fma.feature.profile.presentation.PassState
import request.PassesParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import app.request.PassesRequest

class GetPasses(
    private val getUserId: GetUserId,
    private val userPassesRepository: UserPassesRepository,
    private val getUserSiteIds: GetUserSiteIds,
) : FlowInvoker<PassesParams?, List<PassState>> {
    /**
     * All the work sits inside flow, so the user and site lookups run on each collection, not when
     * invoke is called.
     */
    override fun invoke(params: PassesParams?): Flow<List<PassState.Item>> = flow {
        val userId = getUserId()
        val siteIds = getUserSiteIds()
        val sortParams = listOf(PassSortField.EXPIRATION_DATE to false)
        // isUnlimited is true only when params is non-null and its active flag is true;
        // totalSessions takes ITEMS_PER_PAGE, which is 20.
        val sessionRequest = PassesRequest(
            session = userId,
            ids = siteIds,
            sessionsRemaining = 0,
            enabled = false,
            isUnlimited = params?.active == true,
            totalSessions = ITEMS_PER_PAGE,
            fields = sortParams
        )
        // Only params that ask for a refresh start from LoadState.Pending; null params, or params
        // that don't ask, start from LoadState.Empty.
        val state = if (params?.shouldRefresh() == true) LoadState.Pending else LoadState.Empty
        val upstream = userPassesRepository.getPasses(request = sessionRequest, from = state)
        emitAll(PassesFlow(upstream))
    }

    companion object {
        private const val ITEMS_PER_PAGE = 20
    }
}
