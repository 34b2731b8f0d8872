/*
 * Retrofit endpoints that post a verification request or a new user and return the server's body.
 * Both throw on non-2xx replies.
 */
package com.weldaza.fma.core.data.remote.service

import app.request.UrlRequest
import com.galrelor.domain.User as User2
import retrofit2.http.Body
import retrofit2.http.POST

interface UserApi {

    @POST("V2/Users/VerificationRequests")
    suspend fun requestVerification(@Body verificationParams: UrlRequest): String

    @POST("V2/Users")
    suspend fun createUser(@Body user: User2): User2

}
