package app.repository

import app.model.Country
import app.model.CountryDetails
import app.request.CountryRequest
import app.request.ProvinceRequest
import kotlinx.coroutines.flow.Flow

/**
 * Interface defining location repository operations.
 */
interface LocationRepository {

    /**
     * Fetches province details as a flow.
     *
     * @param request The request containing necessary parameters.
     * @return A flow emitting a list of province details.
     */
    fun getProvinces(request: ProvinceRequest, from: LoadState): Flow<List<CountryDetails>>

    /**
     * Fetches province details as a suspend call.
     *
     * @param request The request containing necessary parameters.
     * @param from The state of the data request.
     * @return A list of province details.
     */
    suspend fun getProvincesSuspend(request: ProvinceRequest, from: LoadState? = null): List<CountryDetails>

    /**
     * Fetches country details as a flow.
     *
     * @param request The request containing necessary parameters.
     * @return A flow emitting a list of country details.
     */
    fun getCountries(request: CountryRequest, from: LoadState): Flow<List<Country>>

    /**
     * Fetches country details as a suspend call.
     *
     * @param request The request containing necessary parameters.
     * @param from The state of the data request.
     * @return A list of country details.
     */
    suspend fun getCountriesSuspend(request: CountryRequest, from: LoadState? = null): List<Country>
}
