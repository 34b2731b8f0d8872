package com.weldaza.fma.core.data.remote.service

import api.ClientRequest
import client.ClientRequestParams
import com.weldaza.fma.core.data.remote.ClientRemoteSource
import com.weldaza.fma.model.Client
import kotlinx.coroutines.suspendCancellableCoroutine

class ClientRemoteService() : ClientRemoteSource {

    override suspend fun getClient(params: ClientRequestParams): Client {
        return suspendCancellableCoroutine {
            val request = ClientRequest(
                ClientErrorListener(it),
                ClientResponseListener(it),
                params.clientId,
                params.userId,
                params.siteId.toString()
            )

            it.invokeOnCancellation {
                request.cancel()
            }

            request.start()
        }
    }
}
