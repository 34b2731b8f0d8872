/*
 * Retrofit interface for studio-scoped video endpoints. Every path embeds the studio id, list
 * calls page with offset and limit, and filter defaults to "ready" on each call that has it.
 */
package network2

import kotlin.Unit
import apimodel.PlayEventRequest
import apimodel.VideoCategoriesResponse
import apimodel.VideoCollectionsResponse
import apimodel.VideoResponse
import apimodel.VideosResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VideoApi {

    /**
     * A null categoryId or difficultyId leaves that query parameter out of the request. The
     * default limit of 0 is still sent.
     */
    @GET("network/{studioId}/videos")
    suspend fun getVideos(
        @Path("studioId") studioId: Long,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 0,
        @Query("categoryId") categoryId: String? = null,
        @Query("difficultyId") difficultyId: String? = null,
        @Query("filter") filter: String = "ready",
    ): VideosResponse

    @GET("network/{studioId}/videos/{videoId}")
    suspend fun getVideo(
        @Path("studioId") studioId: Long,
        @Path("videoId") videoId: String,
    ): VideoResponse

    /**
     * Retrofit sends each entry of categoryIds as its own repeated categoryIds parameter, so an
     * empty list sends none.
     */
    @GET("network/{studioId}/videos/faceted")
    suspend fun getVideoCollections(
        @Path("studioId") studioId: Long,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 0,
        @Query("categoryIds") categoryIds: List<String>,
        @Query("filter") filter: String = "ready",
    ): VideoCollectionsResponse

    @GET("network/{studioId}/videos/categories")
    suspend fun getCategories(
        @Path("studioId") studioId: Long,
        @Query("filter") filter: String = "ready",
    ): VideoCategoriesResponse

    /**
     * Returning a raw Response lets callers read the status code, so a non-success reply is not
     * thrown as an exception.
     */
    @POST("network/{studioId}/playevent")
    suspend fun postPlayEvent(
        @Path("studioId") studioId: Long,
        @Body event: PlayEventRequest,
    ): Response<Unit>
}
