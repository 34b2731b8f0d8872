/*
 * Declares Retrofit calls that sign a visit into classes and cancel a visit, both scoped to a site
 * through the SiteId header.
 */
package com.weldaza.fma.core.data.remote.service

import com.galrelor.domain.apiModels.VisitCancelModel
import request.SignInVisitRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VisitClassesService {
    /**
     * The call returns nothing, so callers only learn whether it succeeded or threw an HTTP error.
     */
    @POST("/Users/Visits/{visitId}/Classes")
    suspend fun signInVisit(
        @Header("SiteId") siteId: String,
        @Path("visitId") visitId: Long,
        @Body signInVisit: SignInVisitRequest
    )

    @DELETE("/Users/Visits/{visitId}")
    suspend fun cancelVisit(
        @Header("SiteId") siteId: String,
        @Path("visitId") visitId: Long,
        @Query("clientId") clientId: Long
    ): VisitCancelModel
}
