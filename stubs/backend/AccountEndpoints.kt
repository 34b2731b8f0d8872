// Part of the stand-in back end (stubs/backend): the signed-in user's account endpoint.
package backend

/**
 * The signed-in user's account (`GET rest/user`), which the SDK's auth wrapper loads after a sign-in: the seeded
 * "users" row of the token's user, without its password.
 */
fun accountEndpoints(server: BackendServer) {
    server.route("GET", "rest/user") { call ->
        val username = server.tokenUser(call)?.takeIf { it.isNotEmpty() } ?: return@route Reply.error(401, "Not signed in")
        server.store.find("users") { it.string("username") == username }
            ?.let { Reply.json(it.deepCopy().apply { remove("password") }) }
            ?: Reply.error(404, "No user $username")
    }
}
