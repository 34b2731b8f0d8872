/*
 * Ignores the empty Void body and resumes the suspended Unit coroutine, marking the request as
 * done.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class UnitResponseListener(private val continuation: CancellableContinuation<Unit>) :
    Response.Listener<Void> {

    override fun onResponse(response: Void?) {
        continuation.resume(Unit)
    }
}
