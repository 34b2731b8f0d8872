/*
 * Loads one client from the client API by site, client id and token on the IO dispatcher. It saves
 * that client as the current one in the credentials manager and wraps it as an existing-client
 * selection. The observing variant is a cold flow that runs this same fetch once per collection
 * and emits its one result.
 */
package com.weldaza.fma.core.data

import app.model.ClientSelection
import app.repository.ClientRepository
import app.repository.LoadState
import app.request.ClientRequest
import com.weldaza.fma.core.data.remote.ClientRemoteSource
import credentials.CredentialsManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import params.ClientParams

/** A user's client at a site, read from the client API and kept as the signed-in client. */
class ClientRepositoryImpl(
    private val remoteSource: ClientRemoteSource,
    private val credentialsManager: CredentialsManager,
    private val ioDispatcher: CoroutineDispatcher,
) : ClientRepository {

    override suspend fun fetchClientProfile(request: ClientRequest, source: LoadState): ClientSelection? = withContext(ioDispatcher) {
        val client = remoteSource.getClient(ClientParams(request.siteId, request.clientId, request.token))
        // Runs before the result is built, so if saving throws, the fetch fails and nothing is
        // returned.
        credentialsManager.saveClient(client)
        ClientSelection.ExistingClient(client)
    }

    override fun observeClientProfile(request: ClientRequest, source: LoadState): Flow<ClientSelection?> =
        flow { emit(fetchClientProfile(request, source)) }
}
