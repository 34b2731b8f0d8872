package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class BooleanSuccessListener(
    private val continuation: CancellableContinuation<Boolean>
) : Response.Listener<Void> {

    override fun onResponse(response: Void?) {
        continuation.resume(true)
    }
}
