/*
 * Builds a Koin module that turns one shared Retrofit builder into two API clients. Each client
 * uses its own base URL and the OkHttpClient bound under the caller's qualifier. Both are
 * singletons, created the first time they are resolved.
 */
package com.galrelor.videoplayer.di

import network2.AuthApi
import network2.VideoApi
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Named qualifiers keep same-typed bindings, such as the two String URLs, apart in Koin.
 */
val baseOkHttpClientQualifier = named("com.galrelor.videoplayer.okhttpclient.base")
val virtualWellnessBaseUrlQualifier = named("com.galrelor.videoplayer.virtualWellness.baseUrl")
val contentManagementBaseUrlQualifier = named("com.galrelor.videoplayer.contentmanagementapi.baseUrl")
val retrofitQualifier = named("com.galrelor.videoplayer.retrofit")

/**
 * The caller picks which OkHttpClient binding both APIs use; it must exist in the graph.
 */
fun createNetworkModule(okHttpClientQualifier: Qualifier): Module =
    module {
        // Resolving this needs a Gson binding elsewhere in the Koin graph.
        single(retrofitQualifier) { createRetrofit(gson = get()) }

        single<AuthApi> {
            val retrofitBuilder = get<Retrofit.Builder>(retrofitQualifier)
            val client = get<OkHttpClient>(okHttpClientQualifier)
            // toHttpUrl throws on a malformed URL, and Retrofit rejects a base URL whose path
            // lacks a trailing slash.
            retrofitBuilder
                .baseUrl(get<String>(contentManagementBaseUrlQualifier).toHttpUrl())
                .client(client)
                .build()
                .create(AuthApi::class.java)
        }

        single<VideoApi> {
            val retrofitBuilder = get<Retrofit.Builder>(retrofitQualifier)
            val client = get<OkHttpClient>(okHttpClientQualifier)
            // Overwrites the shared builder's URL and client before building, so AuthApi's
            // settings don't carry over.
            retrofitBuilder
                .baseUrl(get<String>(virtualWellnessBaseUrlQualifier).toHttpUrl())
                .client(client)
                .build()
                .create(VideoApi::class.java)
        }
    }
