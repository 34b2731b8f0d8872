// Part of the stand-in back end (stubs/backend): the passes endpoint.
package backend

/**
 * The member API's passes of a user (`GET v1/users/{userId}/passes`, MemberApi): the seeded "passes" rows of the
 * signed-in user ("Username", whose "users" row has the id asked for) that are active or not as asked ("active")
 * at the sites asked ("siteId" among the "siteIds").
 */
fun passEndpoints(server: BackendServer) {
    server.route("GET", "v1/users/{userId}/passes") { call ->
        val user = server.tokenUser(call)?.takeIf { it.isNotEmpty() } ?: return@route Reply.error(401, "Not signed in")
        if (server.store.find("users") { it.string("username") == user }?.string("id") != call.path("userId")) {
            return@route Reply.error(403, "Not allowed to read the passes of user ${call.path("userId")}")
        }
        val active = call.query["active"]?.last()
        val sites = call.query["siteIds"].orEmpty()
        Reply.json(server.store.rows("passes").filter { it.string("Username") == user && it.string("active") == active && it.string("siteId") in sites })
    }
}
