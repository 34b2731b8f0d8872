package com.weldaza.fma.core.data.remote.service

import api.ClientRequest
import com.weldaza.fma.core.data.remote.ClientRemoteSource
import com.weldaza.fma.model.Client
import params.ClientParams
import kotlinx.coroutines.suspendCancellableCoroutine

class ClientRemoteService() : ClientRemoteSource {

    override suspend fun getClient(params: ClientParams): Client {
        return suspendCancellableCoroutine {
            val request = ClientRequest(
                ClientErrorListener(it),
                ClientResponseListener(it),
                params.id,
                params.token,
                params.siteId.toString()
            )

            it.invokeOnCancellation {
                request.cancel()
            }

            request.start()
        }
    }
}
