/*
 * Builds client parameters from a client request, passing its clientId as id along with the site
 * id and token.
 */
package app.mapping

import params.ClientParams
import app.request.ClientRequest

fun ClientRequest.toSummary() = ClientParams(
    siteId = siteId,
    id = clientId,
    token = token,
)
