// Part of the stand-in back end (stubs/backend): the home modules endpoint.
package backend

/**
 * The member API's home modules (`GET v1/home/modules/{gymId}?userId=`): the "home_modules" rows (gymId, userId,
 * type, moduleData) seeded for the gym and the user, in their order.
 */
fun homeEndpoints(server: BackendServer) {
    server.route("GET", "v1/home/modules/{gymId}") { call ->
        val modules = server.store.rows("home_modules")
            .filter { it.string("gymId") == call.path("gymId") && it.string("userId") == call.query["userId"]?.last() }
        Reply.json(mapOf("homeModules" to modules.map { mapOf("type" to it.get("type"), "moduleData" to it.get("moduleData")) }))
    }
}
