// Part of the stand-in back end (stubs/backend): the video catalog endpoints.
package backend

import com.google.gson.JsonObject

/**
 * The video back end (network2.VideoApi) of each studio: the seeded "video_categories" and "videos" rows (with
 * `studio_id`; a video's `categoryId` names its category), listed whole, by category (with the category's number of
 * videos) or faceted over several categories, one video by id; the play events posted are kept as "play_events" rows.
 */
fun videoEndpoints(server: BackendServer) {
    val store = server.store
    fun videos(call: Call) = store.rows("videos").filter { it.string("studio_id") == call.path("studioId") }
    fun page(call: Call, videos: List<JsonObject>): List<JsonObject> {
        val offset = call.query["offset"]?.last()?.toInt() ?: 0
        val limit = call.query["limit"]?.last()?.toInt()?.takeIf { it > 0 } ?: Int.MAX_VALUE
        return videos.drop(offset).take(limit)
    }
    server.route("GET", "network/{studioId}/videos/categories") { call ->
        Reply.json(mapOf("categories" to store.rows("video_categories").filter { it.string("studio_id") == call.path("studioId") }))
    }
    server.route("GET", "network/{studioId}/videos/faceted") { call ->
        val facets = call.query["categoryIds"].orEmpty().map { id ->
            mapOf("id" to id, "videos" to page(call, videos(call).filter { it.string("categoryId") == id }))
        }
        Reply.json(mapOf("facets" to facets))
    }
    server.route("GET", "network/{studioId}/videos") { call ->
        val categoryId = call.query["categoryId"]?.last()
        val videos = videos(call).filter { categoryId == null || it.string("categoryId") == categoryId }
        Reply.json(mapOf("videos" to page(call, videos), "category" to categoryId?.let { mapOf("id" to it, "count" to videos.size) }))
    }
    server.route("GET", "network/{studioId}/videos/{videoId}") { call ->
        videos(call).firstOrNull { it.string("id") == call.path("videoId") }?.let { Reply.json(it) }
            ?: Reply.error(404, "No video ${call.path("videoId")}")
    }
    server.route("POST", "network/{studioId}/playevent") { call ->
        store.insert("play_events", call.json().apply { addProperty("studio_id", call.path("studioId")) })
        Reply.empty()
    }
}
