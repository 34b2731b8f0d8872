package com.galrelor.syrenix.api

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

object SyreNixApiFactory {
    /**
     * Creates an instance of the SyreNixApi from an okHttpClient.
     */
    fun create(okHttpClient: OkHttpClient, baseUrl: HttpUrl): SyreNixApi {
        // Endpoint paths such as v1/reservation resolve relative to baseUrl, so its path must end
        // in '/'.
        return createRetrofit(okHttpClient, baseUrl).create(SyreNixApi::class.java)
    }
}
