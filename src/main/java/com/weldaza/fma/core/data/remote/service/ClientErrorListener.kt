/*
 * Volley error listener for client requests: any failure resumes the cancellable Client
 * continuation with the VolleyError, so the suspended getClient or updateClient call throws it.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.model.Client
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class ClientErrorListener(private val continuation: CancellableContinuation<Client>) :
    Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        continuation.resumeWithException(error)
    }
}
