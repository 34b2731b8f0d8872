/*
 * Declares suspend calls that fetch a Client and send back an updated Client, each selected by
 * ClientParams.
 */
package com.weldaza.fma.core.data.remote

import com.weldaza.fma.model.Client
import params.ClientParams

/**
 * Remote API for client info.
 */
interface ClientRemoteSource {
    suspend fun getClient(params: ClientParams): Client
    suspend fun updateClient(params: ClientParams, client: Client): Client
}
