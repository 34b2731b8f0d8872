/*
 * Adapts the callback-based appointment service to a suspending call. cancelAppointment suspends
 * until one of its two listeners resumes the continuation. A success response resumes with true
 * and ignores the empty body. An error resumes by throwing the VolleyError at the caller.
 */
package com.weldaza.fma.core.data.remote.service

import api.AppointmentService
import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.AppointmentCancelRemoteSource
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class AppointmentRemoteDataSource(private val appointmentService: AppointmentService) :
    AppointmentCancelRemoteSource {

    override suspend fun cancelAppointment(appointmentId: Long, siteId: String): Boolean {
        return suspendCancellableCoroutine { continuation ->
            appointmentService.cancelAppointment(
                appointmentId,
                siteId,
                ResumeOnSuccess(continuation),
                ResumeOnError(continuation),
            )
        }
    }

    /**
     * Each listener holds the continuation that it must resume once.
     */
    private class ResumeOnSuccess(private val continuation: CancellableContinuation<Boolean>) :
        Response.Listener<Void> {
        override fun onResponse(v: Void?) {
            continuation.resume(true)
        }
    }

    private class ResumeOnError(private val continuation: CancellableContinuation<Boolean>) :
        Response.ErrorListener {
        override fun onErrorResponse(e: VolleyError) {
            continuation.resumeWithException(e)
        }
    }
}
