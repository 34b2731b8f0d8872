/*
 * Retrofit interface for member endpoints: home modules for a gym, a user's visits and a user's
 * passes. Each is a suspend call whose path variable fills the URL.
 */
package com.weldaza.fma.core.data.remote.service

import app.api.model.MembershipDto
import model.ApiResponse
import app.api.model.HomeModulesResponse
import app.api.model.Visit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MemberApi {
    /**
     * A null userId leaves the userId query parameter out of the request.
     */
    @GET("v1/home/modules/{gymId}")
    suspend fun getHomeModules(@Path("gymId") gymId: Long, @Query("userId") userId: Long? = null): HomeModulesResponse

    /**
     * The query map adds arbitrary filter pairs, and the orderBy list repeats the orderBy
     * parameter once for each entry.
     */
    @GET("v1/users/{userId}/visits")
    suspend fun getVisits(
        @Path("userId") userId: Long,
        @QueryMap visitsRequest: Map<String, String>,
        @Query("orderBy") orderBy: List<String>
    ): ApiResponse<Visit>

    @GET("v1/users/{userId}/passes")
    suspend fun getPasses(
        @Path("userId") userId: Long,
        @Query("active") active: Boolean,
        @Query("siteIds") siteIds: List<Long>
    ): List<MembershipDto>
}
