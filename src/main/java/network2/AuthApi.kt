/*
 * Retrofit interface that POSTs a request body to obtain an authentication nonce and GETs video
 * reference data.
 */
package network2

import apimodel.NonceRequest
import apimodel.NonceResponse
import apimodel.ReferenceDataResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthApi {
    @POST("auth/nonce")
    suspend fun fetchNonce(
        @Body param: NonceRequest,
    ): NonceResponse

    @GET("reference_data/video")
    suspend fun fetchVideoReference(): ReferenceDataResponse
}
