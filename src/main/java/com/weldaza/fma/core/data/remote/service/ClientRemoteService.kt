/*
 * Fetches and updates a single client, turning callback-based requests into suspend functions.
 * Each method suspends in a cancellable coroutine and wires ClientResponseListener and
 * ClientErrorListener to the same continuation. It also cancels the underlying request when that
 * coroutine is cancelled.
 */
package com.weldaza.fma.core.data.remote.service

import api.ClientRequest
import com.android.volley.Request
import com.weldaza.fma.core.di.GsonProvider
import com.weldaza.fma.model.GetClientsResponse
import dataservice.ConnectRequests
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

            // A cancelled caller also cancels the network request instead of leaving it running.
            it.invokeOnCancellation {
                request.cancel()
            }

            request.start()
        }
    }

    /** Writes the client's given fields (a form of its JSON fields) and answers the client as saved. */
    override suspend fun updateClient(params: ClientParams, client: Client): Client {
        // Each top-level JSON field of the client becomes a string form field, so {"name":"Ann"}
        // gives name=Ann. Fields must be primitives, since Gson's asString throws for objects and
        // arrays.
        val form = GsonProvider.gson().toJsonTree(client).asJsonObject.entrySet().associate { (name, value) -> name to value.asString }
        return suspendCancellableCoroutine {
            // The path embeds both siteId and the client id, and the reply is read as
            // GetClientsResponse, whose client the listener returns.
            val request = ConnectRequests.send(
                Request.Method.PUT, "rest/site/${params.siteId}/clients/${params.id}", GetClientsResponse::class.java,
                ClientResponseListener(it), ClientErrorListener(it), accessToken = params.token, body = form,
            )
            it.invokeOnCancellation { request.cancel() }
        }
    }
}
