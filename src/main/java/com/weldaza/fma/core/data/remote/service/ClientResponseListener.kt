/*
 * Unwraps a GetClientsResponse and resumes the suspended Client coroutine with its client field,
 * so callers receive the client alone rather than the wrapper.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.weldaza.fma.model.Client
import com.weldaza.fma.model.GetClientsResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class ClientResponseListener(private val continuation: CancellableContinuation<Client>) :
    Response.Listener<GetClientsResponse> {

    override fun onResponse(response: GetClientsResponse) {
        continuation.resume(response.client)
    }

}
