/*
 * Passes the parsed ClassPaymentStatus straight through by resuming the awaiting coroutine with
 * it, and pairs with PaymentStatusErrorListener on the same continuation.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.galrelor.domain.ClassPaymentStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PaymentStatusResponseListener(private val continuation: Continuation<ClassPaymentStatus>) :
    Response.Listener<ClassPaymentStatus> {

    override fun onResponse(response: ClassPaymentStatus) {
        continuation.resume(response)
    }
}
