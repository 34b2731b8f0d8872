package app.mapping

import params.ScheduleRequest
import request.SessionRequest

fun SessionRequest.toOption() =
    ScheduleRequest(id = session, enabled = enabled, ids = ids)
