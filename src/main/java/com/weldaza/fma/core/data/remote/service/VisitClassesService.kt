package com.weldaza.fma.core.data.remote.service

import request.SignInVisitRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface VisitClassesService {
    @POST("/Users/Visits/{visitId}/Classes")
    suspend fun signInVisit(
        @Header("SiteId") siteId: String,
        @Path("visitId") visitId: Long,
        @Body signInVisit: SignInVisitRequest
    )
}
