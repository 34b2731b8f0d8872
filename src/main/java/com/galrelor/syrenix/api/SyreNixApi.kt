package com.galrelor.syrenix.api

import com.galrelor.syrenix.api.request.UpsertReservationRequest
import com.galrelor.syrenix.api.response.GetIconsResponse
import com.galrelor.syrenix.api.response.GetReservationsResponse
import com.galrelor.syrenix.api.response.StandardClassResponse
import com.galrelor.syrenix.api.response.StandardReservationResponse

import config.ConfigProvider
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

import org.koin.core.context.GlobalContext
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 *  Set of endpoints for SyreNix flows.
 */
interface SyreNixApi {

    /**
     * Upsert a reservation.
     */
    @POST("v1/reservation")
    suspend fun upsertReservation(
        @Body body: UpsertReservationRequest
    ): Response<StandardReservationResponse>

    /**
     * Get the reservations in a class
     * @param pageNumber The page of the list to get. Page numbers start at 1.
     * @param pageSize The maximum number of items to return per page. The default is 10
     */
    @GET("v1/reservation")
    suspend fun getReservationsInClass(
        @Query("SiteId") siteId: String? = null,
        @Query("LocationId") locationId: String? = null,
        @Query("ClassId") classId: String? = null,
        @Query("MemberExternalId") memberExternalId: String? = null,
        @Query("PageNumber") pageNumber: Int = 1,
        @Query("PageSize") pageSize: Int = 10
    ): Response<GetReservationsResponse>

    /**
     * Get a reservation.
     */
    @GET("v1/reservation/{reservationId}")
    suspend fun getReservation(
        @Path("reservationId") reservationId: String,
        @Query("siteId") siteId: String,
        @Query("locationId") locationId: String,
        @Query("isReservationExternalId") isReservationExternalId: Boolean?,
    ): Response<StandardReservationResponse>

    /**
     *  Get the icons configured across the studio
     */
    @GET("v1/icon")
    suspend fun getIcons(
        @Query("siteId") siteId: String,
        @Query("locationId") locationId: String,
        @Query("pageNumber") pageNumber: Int?,
        @Query("pageSize") pageSize: Int?,
    ): Response<GetIconsResponse>

    /**
     *  Confirm a reservation booking.
     */

    @PUT("v1/reservation/{reservationId}/confirm")
    suspend fun confirmReservation(
        @Path("reservationId") reservationId: String,
        @Query("siteId") siteId: String,
        @Query("locationId") locationId: String,
        @Query("reservationExternalId") reservationExternalId: String
    ): Response<StandardReservationResponse>

    // updates reservation
    @PUT("v1/reservation/{reservationId}")
    suspend fun updateReservation(
        @Path("reservationId") reservationId: String,
        @Body body: UpsertReservationRequest
    ): Response<StandardReservationResponse>

    /**
     * Only the path of hostedUrl is used. Dropping its leading '/' makes that path relative, so
     * resolve appends it to the backend URL's last directory. A backend ending in /base/ gives
     * /base/SyreNix/syrenix/, while one ending in /base gives /SyreNix/syrenix/. The result ends
     * in '/', as a Retrofit base URL must. Each read of baseUrl looks up the config again through
     * Koin.
     */
    enum class Environment(private val hostedUrl: HttpUrl, private val scopes: List<String>) {
        // Both entries carry the same path, /SyreNix/syrenix/, so on one backend setting they
        // produce the same baseUrl.
        STAGING(
            "https://www.staging.arcusplatform.io/SyreNix/syrenix/".toHttpUrl(),
            listOf(),
        ),
        PROD("https://www.mindbodyapis.com/SyreNix/syrenix/".toHttpUrl(), listOf());

        // The environment's path on the app's one back-end setting: no run calls the hosts above
        val baseUrl: HttpUrl
            get() = GlobalContext.get().get<ConfigProvider>().backendUrl.resolve(hostedUrl.encodedPath.drop(1))!!
    }

    /**
     * Retrieve a list of all reservations for a class
     * @param classIds The IDs of the classes for which to get reservations.
     * @param pageNumber The page of the list to get. Page numbers start at 1.
     * @param pageSize The maximum number of items to return per page. The default is 25
     */
    @GET("v1/reservation")
    suspend fun getReservationsInClasses(
        @Query("SiteId") siteId: String? = null,
        @Query("LocationId") locationId: String? = null,
        @Query("ClassExternalIds") classIds: String? = null,
        @Query("MemberExternalId") memberExternalId: String? = null,
        @Query("PageNumber") pageNumber: Int = 1,
        @Query("PageSize") pageSize: Int = 25
    ): Response<GetReservationsResponse>

    @GET("v1/class/{classId}")
    suspend fun getClass(
        @Path("classId") classId: String,
        @Query("siteId") siteId: String,
        @Query("locationId") locationId: String,
        @Query("includeDetails") includeDetails: Boolean?,
        @Query("isClassExternalId") isClassExternalId: Boolean?
    ): Response<StandardClassResponse>

}
