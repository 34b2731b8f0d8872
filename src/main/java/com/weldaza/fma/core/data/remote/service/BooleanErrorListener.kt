/*
 * Volley error listener that fails a suspended Boolean coroutine by resuming its continuation with
 * the VolleyError, so the awaiting caller throws it.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.android.volley.VolleyError
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class BooleanErrorListener(
    private val continuation: CancellableContinuation<Boolean>
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        continuation.resumeWithException(error)
    }

}
