/*
 * Retrofit endpoint for site settings. The site id goes in a SiteId header, a null categories list
 * leaves the query out, and Response exposes the HTTP status.
 */
package com.weldaza.fma.core.data.remote.service

import app.api.model.LocationInfo
import app.api.model.SiteSetting
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface SettingsApi {

    @GET("Settings")
    suspend fun getSettings(
        @Header("SiteId") siteId: String,
        @Query("categories") categories: List<String>?,
    ): Response<LocationInfo<ArrayList<SiteSetting<*>>>>

}
