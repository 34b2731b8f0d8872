/*
 * Retrofit endpoint that puts a user at rest/user/{id}, where the id comes from userId.
 * Response<Unit> exposes only the status.
 */
package com.weldaza.fma.core.data.remote.service

import com.galrelor.domain.User
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Path
import retrofit2.http.PUT

interface UserUpdateApi {

    @PUT("rest/user/{id}")
    suspend fun updateUser(
        @Path("id") userId: Long,
        @Body user: User
    ): Response<Unit>

}
