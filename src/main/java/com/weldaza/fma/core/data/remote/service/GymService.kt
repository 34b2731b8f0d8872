/*
 * Declares Retrofit endpoints for gym data; each call suspends and returns the parsed body.
 */
package com.weldaza.fma.core.data.remote.service

import app.api.model.CheckUser
import app.api.model.GymData
import app.api.model.GymInfo
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GymService {
    @GET("/api2/gym/{gymId}")
    suspend fun getGym(@Path("gymId") gymId: Int): GymInfo

    @GET("/api2/all_gym/{ownerId}")
    suspend fun getAllGyms(@Path("ownerId") ownerId: Int): List<GymData>

    /**
     * The owner id goes in the path, while the app version and build number are sent as query
     * parameters.
     */
    @GET("/api2/check_user/{ownerId}")
    suspend fun checkUser(
        @Path("ownerId") ownerId: Int,
        @Query("appVersion") appVersion: String,
        @Query("build") build: Long
    ): CheckUser
}
