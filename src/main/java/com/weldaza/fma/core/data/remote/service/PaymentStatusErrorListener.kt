/*
 * Fails a suspended ClassPaymentStatus request by resuming its plain continuation with the
 * VolleyError, so the awaiting caller throws it unchanged.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.domain.ClassPaymentStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class PaymentStatusErrorListener(private val continuation: Continuation<ClassPaymentStatus>) :
    Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        continuation.resumeWithException(error)
    }
}
