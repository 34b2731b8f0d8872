// Part of the stand-in back end (stubs/backend): the user update endpoint.
package backend

/**
 * The user API: `PUT rest/user/{id}` (UserUpdateApi) writes the given fields into the seeded "users" row;
 * only that user, signed in, may.
 */
fun userEndpoints(server: BackendServer) {
    server.route("PUT", "rest/user/{id}") { call ->
        val username = server.tokenUser(call) ?: return@route Reply.error(401, "The access token is not valid")
        val id = call.path("id").toInt()
        val user = server.store.find("users") { it.get("id").asInt == id }
            ?: return@route Reply.error(404, "No user $id")
        if (user.string("username") != username) return@route Reply.error(403, "Not allowed to change user $id")
        val changes = call.json().apply { remove("id"); remove("password") }
        server.store.update("users", { it === user }, changes)
        Reply.empty()
    }
}
