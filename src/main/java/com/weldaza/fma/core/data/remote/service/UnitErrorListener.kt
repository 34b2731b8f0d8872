/*
 * Throws any Volley failure into the suspended Unit coroutine by resuming its continuation with
 * the VolleyError itself, unwrapped.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.android.volley.VolleyError
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

internal class UnitErrorListener(private val continuation: CancellableContinuation<Unit>) :
    Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        continuation.resumeWithException(error)
    }
}
