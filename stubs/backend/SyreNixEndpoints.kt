// Part of the stand-in back end (stubs/backend): the SyreNix spot-reservation endpoints.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

private const val SYRENIX = "SyreNix/syrenix/"

/**
 * The SyreNix spot-reservation service (SyreNixApi), under `SyreNix/syrenix/`. Seeded tables:
 * "syrenix_classes" (classId, classInstanceId, siteId, locationId, roomLayout.grid.cells with row, column, spotId,
 * classInstanceId = the cell's icon class, positionAreaDisplayName) and "syrenix_icons" (classId, siteId, locationId,
 * svg). Reservations ("syrenix_reservations") are made, moved and confirmed here; a spot that another client holds
 * is refused with a problem description (409). Icons are served at `SyreNix/syrenix/icons/{classId}`.
 */
fun syreNixEndpoints(server: BackendServer) {
    val store = server.store

    fun Call.param(name: String): String? = query.entries.firstOrNull { it.key.equals(name, true) }?.value?.last()
    fun Call.inLocation(row: JsonObject) = row.string("siteId") == param("siteId") && row.string("locationId") == param("locationId")
    fun <T> Call.page(items: List<T>): List<T> {
        val size = param("pageSize")?.toInt() ?: 10
        return items.drop(((param("pageNumber")?.toInt() ?: 1) - 1) * size).take(size)
    }
    fun cells(syreNixClass: JsonObject): List<JsonObject> =
        syreNixClass.getAsJsonObject("roomLayout")?.getAsJsonObject("grid")?.getAsJsonArray("cells")?.map { it.asJsonObject }.orEmpty()
    fun standing(reservation: JsonObject) = reservation.string("status") != "CANCELLED"

    // Puts the client of [request] on its spot in [syreNixClass]: the reservation row to write, or the problem
    fun spotChange(syreNixClass: JsonObject, request: JsonObject, reservationId: String?): Any {
        val spotId = request.get("spotId").asInt
        val cell = cells(syreNixClass).firstOrNull { it.get("spotId")?.asInt == spotId }
            ?: return problem(404, "Unknown spot", "Class ${syreNixClass.string("classId")} has no spot $spotId")
        val holder = store.find("syrenix_reservations") {
            it.string("classId") == syreNixClass.string("classId") && it.get("spotId").asInt == spotId && standing(it) &&
                it.string("id") != reservationId && it.string("clientId") != request.string("clientId")
        }
        if (holder != null) return problem(409, "Spot already reserved", "Spot $spotId is reserved by another client")
        return JsonObject().apply {
            addProperty("spotId", spotId)
            add("row", cell.get("row"))
            add("column", cell.get("column"))
            add("positionAreaDisplayName", cell.get("positionAreaDisplayName"))
            add("notes", request.get("notes"))
        }
    }

    fun findClass(call: Call, classId: String, isClassExternalId: Boolean) = store.find("syrenix_classes") {
        call.inLocation(it) && (if (isClassExternalId) it.string("classInstanceId") else it.string("classId")) == classId
    }

    server.route("POST", "${SYRENIX}v1/reservation") { call ->
        val request = call.json()
        val syreNixClass = store.find("syrenix_classes") {
            it.string("classId") == request.string("classId") && it.string("siteId") == request.string("siteId") &&
                it.string("locationId") == request.string("locationId")
        } ?: return@route problem(404, "Unknown class", "No class ${request.string("classId")}")
        val own = store.find("syrenix_reservations") {
            it.string("classId") == request.string("classId") && it.string("clientId") == request.string("clientId") && standing(it)
        }
        val change = spotChange(syreNixClass, request, own?.string("id"))
        if (change !is JsonObject) return@route change as Reply
        val reservation = own?.let { store.update("syrenix_reservations", { row -> row === it }, change) }
            ?: store.insert("syrenix_reservations", change.apply {
                addProperty("id", UUID.randomUUID().toString())
                listOf("siteId", "locationId", "classId", "clientId", "clientType").forEach { add(it, request.get(it)) }
                add("classInstanceId", syreNixClass.get("classInstanceId"))
                addProperty("status", "PENDING")
            })
        Reply.json(mapOf("data" to reservation))
    }

    server.route("GET", "${SYRENIX}v1/reservation") { call ->
        val classIds = call.param("ClassId")?.let(::listOf)
        val classInstanceIds = call.param("ClassExternalIds")?.split(',')
        val reservations = store.rows("syrenix_reservations").filter {
            call.inLocation(it) && (classIds == null || it.string("classId") in classIds) &&
                (classInstanceIds == null || it.string("classInstanceId") in classInstanceIds) &&
                call.param("MemberExternalId").let { client -> client == null || it.string("clientId") == client }
        }
        Reply.json(mapOf("reservations" to call.page(reservations)))
    }

    server.route("GET", "${SYRENIX}v1/reservation/{id}") { call ->
        val key = if (call.param("isReservationExternalId").toBoolean()) "reservationExternalId" else "id"
        store.find("syrenix_reservations") { call.inLocation(it) && it.string(key) == call.path("id") }
            ?.let { Reply.json(mapOf("data" to it)) }
            ?: problem(404, "Unknown reservation", "No reservation ${call.path("id")}")
    }

    server.route("PUT", "${SYRENIX}v1/reservation/{id}/confirm") { call ->
        val changes = JsonObject().apply {
            addProperty("status", "CONFIRMED")
            addProperty("reservationExternalId", call.param("reservationExternalId"))
        }
        store.update("syrenix_reservations", { call.inLocation(it) && it.string("id") == call.path("id") }, changes)
            ?.let { Reply.json(mapOf("data" to it)) }
            ?: problem(404, "Unknown reservation", "No reservation ${call.path("id")}")
    }

    server.route("PUT", "${SYRENIX}v1/reservation/{id}") { call ->
        val request = call.json()
        val reservation = store.find("syrenix_reservations") { it.string("id") == call.path("id") }
            ?: return@route problem(404, "Unknown reservation", "No reservation ${call.path("id")}")
        val syreNixClass = store.find("syrenix_classes") { it.string("classId") == reservation.string("classId") }!!
        when (val change = spotChange(syreNixClass, request, reservation.string("id"))) {
            is JsonObject -> Reply.json(mapOf("data" to store.update("syrenix_reservations", { it === reservation }, change)))
            else -> change as Reply
        }
    }

    server.route("GET", "${SYRENIX}v1/icon") { call ->
        val icons = store.rows("syrenix_icons").filter(call::inLocation).map {
            mapOf("classId" to it.string("classId"), "url" to "${server.url}${SYRENIX}icons/${it.string("classId")}")
        }
        Reply.json(mapOf("icons" to call.page(icons)))
    }

    server.route("GET", "${SYRENIX}icons/{classId}") { call ->
        store.find("syrenix_icons") { it.string("classId") == call.path("classId") }
            ?.let { Reply(200, it.string("svg").orEmpty(), "image/svg+xml") }
            ?: Reply.error(404, "No icon ${call.path("classId")}")
    }

    server.route("GET", "${SYRENIX}v1/class/{classId}") { call ->
        val syreNixClass = findClass(call, call.path("classId"), call.param("isClassExternalId").toBoolean())
            ?: return@route problem(404, "Unknown class", "No class ${call.path("classId")}")
        val data = JsonObject().apply {
            add("classId", syreNixClass.get("classId"))
            val spotIds = JsonArray().apply { cells(syreNixClass).mapNotNull { it.get("spotId") }.forEach(::add) }
            if (!spotIds.isEmpty) add("spots", JsonObject().apply { add("spotIds", spotIds) })
            if (call.param("includeDetails").toBoolean()) add("roomLayout", syreNixClass.get("roomLayout"))
        }
        Reply.json(mapOf("data" to data))
    }
}

private fun problem(status: Int, title: String, detail: String) = Reply(
    status,
    JsonObject().apply {
        addProperty("type", "about:blank")
        addProperty("title", title)
        addProperty("status", status)
        addProperty("detail", detail)
    }.toString(),
    "application/problem+json",
)
