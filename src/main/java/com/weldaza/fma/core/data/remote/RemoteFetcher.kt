/*
 * Declares a suspending call that turns a ScheduleRequest into a ScheduleResponse.
 */
package com.weldaza.fma.core.data.remote

import app.api.model.ScheduleResponse
import request.ScheduleRequest

interface RemoteFetcher {
    suspend fun fetch(request: ScheduleRequest): ScheduleResponse
}
