package com.galrelor.syrenix.api

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import com.galrelor.syrenix.api.Retrofit

fun createRetrofit(
    okHttpClient: OkHttpClient,
    baseUrl: HttpUrl
): Retrofit =
    Retrofit.Builder()
        .addConverterFactory(wf.a_2.f())
        .client(okHttpClient)
        .baseUrl(baseUrl)
        .build()

fun <T> Response<T>.requireBody(block: (ResponseBody?) -> Nothing): T {
    if (isSuccessful) {
        return body()!!
    } else {
        block(errorBody())
    }
}
