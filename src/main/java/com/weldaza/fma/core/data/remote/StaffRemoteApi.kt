/*
 * Retrofit interface that fetches staff records with GET /Users/Staff and sends the site id as a
 * header.
 */
package com.weldaza.fma.core.data.remote

import app.api.model.StaffDto
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface StaffRemoteApi {
    /**
     * Retrofit repeats the request.staffIds query parameter once for each id in the list.
     */
    @GET("/Users/Staff")
    suspend fun getStaffServices(
        @Query("request.staffIds") staffId: List<Long>,
        @Header("SiteId") siteId: String,
    ): List<StaffDto>
}
