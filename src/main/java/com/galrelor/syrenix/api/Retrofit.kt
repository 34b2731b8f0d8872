/*
 * Builds a Moshi-decoding Retrofit over the given client and base URL, and unwraps response
 * bodies, sending any error body to a caller-supplied failure handler.
 */
package com.galrelor.syrenix.api

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

fun createRetrofit(
    okHttpClient: OkHttpClient,
    baseUrl: HttpUrl
): Retrofit =
    Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create())
        .client(okHttpClient)
        .baseUrl(baseUrl)
        .build()

fun <T> Response<T>.requireBody(block: (ResponseBody?) -> Nothing): T {
    if (isSuccessful) {
        return body()!!
    } else {
        // Since block returns Nothing, it must throw or never return, so no value is needed after
        // it.
        block(errorBody())
    }
}

// The form the repository calls
@JvmName("requireBodyOf")
internal fun <T> requireBody(response: Response<T>, block: (ResponseBody?) -> Nothing): T = response.requireBody(block)
