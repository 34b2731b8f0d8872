/*
 * Tries the client's country first, then the locale's country, then the first country of the list.
 * The province is looked up only within the chosen country, and only when the client has one.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.mapper.countryOf
import app.mapper.stateOf
import app.repository.LocationRepository
import app.request.ClientRequestParams
import app.request.CountryRequest
import app.request.ProvinceRequest
import com.weldaza.fma.feature.profile.domain.UserRegion
import java.util.Locale

/**
 * The country and province of the user's client (by code or name), else the country of [Locale].
 */
class GetUserRegion(
    private val getClient: ProfileUseCaseI,
    private val locationRepository: LocationRepository,
) {
    suspend operator fun invoke(locale: Locale): UserRegion {
        val client = getClient(ClientRequestParams())
        val countries = locationRepository.getCountriesSuspend(CountryRequest())
        // Falls back to the locale's country code, for example "SG", when the client has no
        // country.
        val code = client.countryOf() ?: locale.country
        // The code must match exactly, but the name matches in any case. For example, "singapore"
        // finds a country named Singapore, while "sg" finds neither the code SG nor that name.
        val country = countries.firstOrNull { it.code == code || it.name.equals(code, ignoreCase = true) }
            ?: countries.firstOrNull { it.code == locale.country } ?: countries.first()
        val state = client.stateOf()
        // Null when the client has no state or no province of the chosen country matches it, by
        // exact code or by name in any case.
        val province = state?.let {
            locationRepository.getProvincesSuspend(ProvinceRequest(country))
                .firstOrNull { it.code == state || it.name.equals(state, ignoreCase = true) }
        }
        return UserRegion(country, province)
    }
}
