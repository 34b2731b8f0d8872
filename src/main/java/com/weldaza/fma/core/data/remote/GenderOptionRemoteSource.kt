package com.weldaza.fma.core.data.remote

import params.LocationSearchParams

/**
 * Remote API for gender options.
 */
interface GenderOptionRemoteSource {
    /**
     * Takes LocationSearchParams, so the returned options can differ by location.
     */
    suspend fun getGenderOptions(params: LocationSearchParams): List<GenderOption>
}
