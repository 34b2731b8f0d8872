/*
 * Finds the cached site for the chosen gym through LocationInfo. With none, the user counts as a
 * new client and no request is made.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model.ClientSelection
import app.request.ClientRequestParams
import com.weldaza.fma.core.data.remote.ClientRemoteSource
import params.ClientParams

/** Reads the user's client from the client API, signed with the user's token. */
class ProfileUseCaseImpl(
    private val locationInfo: LocationInfo,
    private val clientRemoteSource: ClientRemoteSource,
) : ProfileUseCaseI {
    override suspend fun invoke(query: ClientRequestParams): ClientSelection {
        val site = locationInfo() ?: return ClientSelection.NewClient
        // The query is not used. The client is addressed by the site id and the site's client id
        // as a string.
        return ClientSelection.ExistingClient(clientRemoteSource.getClient(ClientParams(site.siteId, site.siteClientId.toString(), null)))
    }
}
