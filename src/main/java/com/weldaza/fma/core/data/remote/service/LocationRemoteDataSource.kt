/*
 * Adapts a callback-based location service to a suspend call: getGenderOptions suspends the
 * caller, passes the site id and locale to the service along with a success listener and an error
 * listener, and resumes with whichever one fires. Both listeners hold the same continuation, so
 * only one of them may be invoked per request, because resuming a continuation twice throws
 * IllegalStateException.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.GenderOption
import com.weldaza.fma.core.data.remote.GenderOptionRemoteSource
import com.weldaza.fma.core.data.remote.GenderOptionsResponse
import services.LocationService
import params.LocationSearchParams
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LocationRemoteDataSource(private val locationService: LocationService): GenderOptionRemoteSource {

    /**
     * Returns the response's gender options list unchanged. A VolleyError is rethrown from this
     * call instead of being returned.
     */
    override suspend fun getGenderOptions(params: LocationSearchParams): List<GenderOption> = suspendCancellableCoroutine { continuation ->
        locationService.getGenderOptions(
            params.siteId,
            params.locale,
            GenderOptionsListener(continuation),
            GenderOptionsErrorListener(continuation))
    }

    private class GenderOptionsListener(private val continuation: CancellableContinuation<List<GenderOption>>) : Response.Listener<GenderOptionsResponse> {
        override fun onResponse(response: GenderOptionsResponse) {
            deliverGenderOptions(response)
        }

        private fun deliverGenderOptions(response: GenderOptionsResponse) {
            continuation.resume(response.genderOptions)
        }
    }

    /**
     * The error listener resumes the same continuation as GenderOptionsListener, so the
     * VolleyError is thrown at the suspended call site.
     */
    private class GenderOptionsErrorListener(private val continuation: CancellableContinuation<List<GenderOption>>) : Response.ErrorListener {
        override fun onErrorResponse(e: VolleyError) {
            continuation.resumeWithException(e)
        }
    }
}
