/*
 * Builds a user visit request from optional params, where the visit filter chooses the time window
 * and sign-in constraints, and the user and owner ids always come from their providers. Null
 * params, or a filter other than UPCOMING or PREVIOUS, give no time bounds, UserState.NONE and
 * onlySignedIn false.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.location.domain.interactor.GetWapGlobalSettings
import com.weldaza.fma.feature.profile.domain.VisitFilter
import java.time.ZoneOffset
import java.time.ZonedDateTime
import app.model.SuspendInvocable
import owner.GetOwnerId
import params.VisitRequestParams
import app.request.UserState
import app.request.UserVisitRequest

class GetVisitsRequestBuilder(
    private val getUserId: GetUserId,
    private val getOwnerId: GetOwnerId,
    private val getWapGlobalSettings: GetWapGlobalSettings,
) : SuspendInvocable<VisitRequestParams?, UserVisitRequest> {
    override suspend fun invoke(params: VisitRequestParams?): UserVisitRequest {
        // Null params give a null filter, which falls into every else branch below.
        val visitFilter = params?.visitFilter

        // Only previous visits are restricted by the signed-in setting
        val userState = if (visitFilter == VisitFilter.PREVIOUS) {
            val wapGlobalSettings = getWapGlobalSettings.asSuspending()
            if (wapGlobalSettings.showSignedInVisitsOnly) {
                UserState.IS_SIGNED_IN
            } else {
                UserState.NONE
            }
        } else {
            UserState.NONE
        }
        val userId = getUserId()
        val ownerId = getOwnerId()

        // Bounds use the current instant in UTC at build time, and only one of them is set because
        // the two filters exclude each other.
        val includeFutureMin = if (visitFilter == VisitFilter.UPCOMING) {
            ZonedDateTime.now().withZoneSameInstant(ZoneOffset.UTC)
        } else {
            null
        }
        val endDateMax = if (visitFilter == VisitFilter.PREVIOUS) {
            ZonedDateTime.now().withZoneSameInstant(ZoneOffset.UTC)
        } else {
            null
        }
        // Upcoming visits are always restricted this way, whatever the global settings that govern
        // previous visits.
        val onlySignedIn = visitFilter == VisitFilter.UPCOMING

        // Missing page and size fall back to the defaults, so null params request page 1 with 7
        // items.
        return UserVisitRequest(
            userId = userId,
            classId = params?.classId,
            staffId = params?.staffId,
            activationCode = params?.activationCode,
            clientId = params?.clientId,
            ownerId = ownerId,
            endDateMax = endDateMax,
            includeFutureMin = includeFutureMin,
            page = params?.page ?: DEFAULT_PAGE,
            pageSize = params?.pageSize ?: DEFAULT_PAGE_SIZE,
            onlySignedIn = onlySignedIn,
            userState = userState,
        )
    }

    companion object {
        private const val DEFAULT_PAGE = 1
        private const val DEFAULT_PAGE_SIZE = 7
    }
}
