/*
 * Declares Retrofit calls that list countries and, for a given country id, its provinces; the
 * paths have no leading slash, so they resolve against the base URL's path.
 */
package com.weldaza.fma.core.data.remote.service

import app.api.model.ProvinceDto
import app.api.model.Country
import retrofit2.http.GET
import retrofit2.http.Path

interface WorldRegionService {

    @GET("rest/worldregions/country")
    suspend fun getCountries(): List<Country>

    @GET("rest/worldregions/country/{countryId}/Province")
    suspend fun getProvinces(
        @Path("countryId") countryId: Int
    ): List<ProvinceDto>
}
