/*
 * Retrofit GET to users, passing the address as the email query parameter.
 */
package com.weldaza.fma.core.data.remote.service

interface UserService {

    @retrofit2.http.GET("users")
    suspend fun lookupEmail(
        @retrofit2.http.Query("email") email: String,
    )
}
