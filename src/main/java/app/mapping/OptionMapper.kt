package app.mapping

import params.ScheduleRequest
import app.request.SessionRequest

fun SessionRequest.toOption() =
    ScheduleRequest(id = session, enabled = enabled, ids = ids)
