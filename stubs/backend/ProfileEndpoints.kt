// Part of the stand-in back end (stubs/backend): the client update and verification endpoints.
package backend

import com.weldaza.fma.core.di.GsonProvider

/**
 * The client update of the client API (`PUT rest/site/{siteId}/clients/{clientId}`, ClientRemoteService): writes the
 * form's fields into the signed-in user's row of "clients" at the site and answers the row as saved. A new e-mail
 * verification link (`POST V2/Users/VerificationRequests`, UserApi): kept as a "verification_requests" row of the
 * signed-in user with the asked user and site ids, answered with the link that the e-mail would carry.
 */
fun profileEndpoints(server: BackendServer) {
    server.route("PUT", "rest/site/{siteId}/clients/{clientId}") { call ->
        val user = server.tokenUser(call)?.takeIf { it.isNotEmpty() } ?: return@route Reply.error(401, "Not signed in")
        server.store.update(
            "clients",
            { it.string("SiteId") == call.path("siteId") && it.string("Id") == call.path("clientId") && it.string("Username") == user },
            GsonProvider.gson().toJsonTree(call.form).asJsonObject,
        )?.let { Reply.json(mapOf("Client" to it)) } ?: Reply.error(404, "No client ${call.path("clientId")}")
    }
    server.route("POST", "V2/Users/VerificationRequests") { call ->
        val user = server.tokenUser(call)?.takeIf { it.isNotEmpty() } ?: return@route Reply.error(401, "Not signed in")
        server.store.insert("verification_requests", call.json().apply { addProperty("Username", user) })
        Reply.json("${server.url}verify/$user")
    }
}
