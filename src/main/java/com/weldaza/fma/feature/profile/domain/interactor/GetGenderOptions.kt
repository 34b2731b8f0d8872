/*
 * Finds the user's cached site for the chosen gym, asks the remote source for that site's options
 * and stamps each result with that site id.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model.GenderOption
import com.weldaza.fma.core.data.remote.GenderOptionRemoteSource
import params.LocationSearchParams
import request.GenderOptionsRequest

/** The gender options of the user's site, in the request's language. */
class GetGenderOptions(private val locationInfo: LocationInfo, private val remoteSource: GenderOptionRemoteSource) {
    suspend operator fun invoke(request: GenderOptionsRequest): List<GenderOption> {
        // With no cached site for the chosen gym, returns an empty list and makes no request.
        val siteId = locationInfo()?.siteId ?: return emptyList()
        // The mapping copies id, name, isActive and isSystem and adds siteId.
        return remoteSource.getGenderOptions(LocationSearchParams(siteId, null, null, request.language))
            .map { GenderOption(it.id, siteId, it.name, it.isActive, it.isSystem) }
    }
}
