/*
 * Builds the member API's visit query from a request and emits one page per collection. Cancelling
 * and signing in go straight to the visit service and return its result.
 */
package com.weldaza.fma.core.data

import app.mapping.toVisitEntity
import app.model.PageEntity
import app.model.VisitEntity
import app.repository.LoadState
import app.repository.UserVisitRepository
import app.request.UserVisitRequest
import com.galrelor.domain.apiModels.VisitCancelModel
import com.weldaza.fma.core.data.remote.service.MemberApi
import com.weldaza.fma.core.data.remote.service.VisitClassesService
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import request.SignInVisitRequest

/** The member's visits: pages of them from the member API, and cancelling or confirming (signing in to) one. */
class UserVisitRepositoryImpl(
    private val memberApi: MemberApi,
    private val visitClassesService: VisitClassesService,
) : UserVisitRepository {

    override suspend fun getUserVisits(request: UserVisitRequest, from: LoadState?): Flow<PageEntity<VisitEntity>> = flow {
        // Each request field is paired with its query name. Null fields are then dropped and the
        // rest are turned into strings, and the two date fields are formatted with ISO_INSTANT.
        // For example, pageSize 20 with a null staffId gives a pageSize of 20 and no staffId key
        // at all.
        val query = with(request) {
            mapOf(
                "classId" to classId, "staffId" to staffId, "activationCode" to activationCode, "clientId" to clientId,
                "ownerId" to ownerId, "endDateMax" to endDateMax?.format(DateTimeFormatter.ISO_INSTANT),
                "includeFutureMin" to includeFutureMin?.format(DateTimeFormatter.ISO_INSTANT), "page" to page,
                "pageSize" to pageSize, "onlySignedIn" to onlySignedIn, "userState" to userState,
            )
        }.mapNotNull { (name, value) -> value?.let { name to it.toString() } }.toMap()
        // The visits are requested with the single field name StartDateTime in the third argument.
        val page = memberApi.getVisits(request.userId, query, listOf("StartDateTime"))
        // The page keeps the server's total count apart from the mapped results, so the total can
        // exceed the size of this page.
        emit(PageEntity(page.totalResultCount, page.results.map { it.toVisitEntity() }))
    }

    /**
     * The service takes its arguments in a different order (site, visit, then client), so they are
     * reordered here.
     */
    override suspend fun cancelVisit(clientId: Long, siteId: String, visitId: Long): VisitCancelModel? =
        visitClassesService.cancelVisit(siteId, visitId, clientId)

    /**
     * An empty SignInVisitRequest is sent, so the visit is named only by the site and visit ids.
     */
    override suspend fun confirmVisit(siteId: String, visitId: Long) =
        visitClassesService.signInVisit(siteId, visitId, SignInVisitRequest())
}
