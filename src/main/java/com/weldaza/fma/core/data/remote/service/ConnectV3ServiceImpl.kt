/*
 * Turns the callback-based schedule call on ConnectV3Api into a suspending fetch, forwarding only
 * the request's start and end dates.
 */
package com.weldaza.fma.core.data.remote.service

import com.weldaza.fma.core.data.remote.RemoteFetcher
import connect.ConnectV3Api
import app.api.model.ScheduleResponse
import kotlinx.coroutines.suspendCancellableCoroutine
import request.ScheduleRequest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ConnectV3ServiceImpl(
    private val connectV3Api: ConnectV3Api
) : RemoteFetcher {
    override suspend fun fetch(request: ScheduleRequest): ScheduleResponse {
        // The caller stays suspended until one callback runs: success resumes with the response,
        // and failure rethrows its error at the call site.
        return suspendCancellableCoroutine { continuation ->
            connectV3Api.fetchSchedule(
                request.startDate,
                request.endDate,
                { continuation.resume(it) },
                { continuation.resumeWithException(it) }
            )
        }
    }
}
