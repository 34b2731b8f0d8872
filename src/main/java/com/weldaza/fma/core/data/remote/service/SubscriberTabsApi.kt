/*
 * Retrofit endpoint returning a site's subscriber tabs. The numeric site id is sent as a SiteId
 * header, and a non-2xx reply throws instead of returning.
 */
package com.weldaza.fma.core.data.remote.service

import app.api.model.SubscriberTabs
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface SubscriberTabsApi {

    @GET("Subscribers/Tabs")
    suspend fun getSubscriberTabs(
        @Header("SiteId") siteId: Long,
        @Query("includeConsumerTabs") includeConsumerTabs: Boolean
    ): SubscriberTabs

}
