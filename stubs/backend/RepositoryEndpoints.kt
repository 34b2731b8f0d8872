// Part of the stand-in back end (stubs/backend): the gym, settings, province and schedule-tab endpoints.
package backend

import com.google.gson.JsonObject

/**
 * The APIs the repositories load from: the gym (WAP) API (GymService): the seeded "gyms" of an owner (rows with
 * `owner_id` and `Gym`), the "gym_info" of a gym (rows with `gym_id`) and the "check_user" answer for an owner (rows
 * with `owner_id`); the provinces of a country (WorldRegionService), the seeded "provinces" rows; the schedule tabs
 * of a site (SubscriberTabsApi), the seeded "subscriber_tabs" rows with `site_id`.
 */
fun repositoryEndpoints(server: BackendServer) {
    val store = server.store
    server.route("GET", "api2/all_gym/{ownerId}") { call ->
        Reply.json(store.rows("gyms").filter { it.int("owner_id") == call.path("ownerId").toInt() }
            .map { JsonObject().apply { add("Gym", it.get("Gym")) } })
    }
    server.route("GET", "api2/gym/{gymId}") { call ->
        store.find("gym_info") { it.int("gym_id") == call.path("gymId").toInt() }?.let { Reply.json(it) }
            ?: Reply.error(404, "No gym ${call.path("gymId")}")
    }
    server.route("GET", "api2/check_user/{ownerId}") { call ->
        store.find("check_user") { it.int("owner_id") == call.path("ownerId").toInt() }?.let { Reply.json(it) }
            ?: Reply.error(404, "No owner ${call.path("ownerId")}")
    }
    server.route("GET", "rest/worldregions/country/{countryId}/Province") { call ->
        Reply.json(store.rows("provinces").filter { it.int("countryId") == call.path("countryId").toInt() })
    }
    server.route("GET", "Subscribers/Tabs") { call ->
        Reply.json(mapOf("Tabs" to store.rows("subscriber_tabs").filter { it.int("site_id") == call.header("SiteId")?.toInt() }))
    }
}

private fun JsonObject.int(name: String): Int? = get(name)?.takeUnless { it.isJsonNull }?.asInt
