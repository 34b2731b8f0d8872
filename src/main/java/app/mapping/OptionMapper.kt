/*
 * Builds a schedule request from a passes request, using its session as the id.
 */
package app.mapping

import params.ScheduleRequest
import app.request.PassesRequest

fun PassesRequest.toOption() =
    ScheduleRequest(id = session, enabled = enabled, ids = ids)
