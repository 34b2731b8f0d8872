package com.weldaza.fma.core.data.remote.service

import app.api.model.CategoryDto
import app.api.model.Country
import xf.f_2
import xf.s_2

interface WorldRegionService {

    @f_2("rest/worldregions/country")
    suspend fun getCountries(): List<Country>

    @f_2("rest/worldregions/country/{countryId}/Province")
    suspend fun getProvinces(
        @s_2("countryId") countryId: Int
    ): List<CategoryDto>
}
