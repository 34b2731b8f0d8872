package app.mapping

import params.ClientParams
import request.ClientRequest

fun ClientRequest.toSummary() = ClientParams(
    siteId = siteId,
    id = clientId,
    token = token,
)
