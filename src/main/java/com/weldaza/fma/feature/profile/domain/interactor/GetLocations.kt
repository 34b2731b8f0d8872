/*
 * Loads the list of locations by wrapping a callback-based Volley request in a cancellable suspend
 * call. The error listener resumes the coroutine with an exception, and the success listener
 * resumes it with the locations. Cancelling the coroutine cancels the request.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.mapping.toException
import app.model.SuspendInvocable
import com.android.volley.Response
import com.weldaza.fma.model.GetLocationsResponse
import app.api.model.Location
import network.LocationsRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class GetLocations : SuspendInvocable<Unit, List<Location>> {
    override suspend fun invoke(param: Unit?): List<Location> = suspendCancellableCoroutine { continuation ->
            val locationsRequest = LocationsRequest(
                Response.ErrorListener { continuation.resumeWithException(it.toException()) },
                Response.Listener<GetLocationsResponse> { response ->
                    if (response.isSuccess() && !response.locations.isNullOrEmpty()) {
                        continuation.resume(response.locations)
                    } else {
                        // A failed response and a null or empty location list both end as an empty
                        // list, so callers cannot tell them apart.
                        continuation.resume(emptyList())
                    }
                }
            )

            // This is registered before send(), so a cancellation is already wired to the request
            // before any listener can fire.
            continuation.invokeOnCancellation {
                locationsRequest.cancel()
            }

            locationsRequest.send()
        }
}
