// Part of the stand-in back end (stubs/backend): the class and visit endpoints.
package backend

import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Booking: a class's details (RemoteDataService), the seeded "classes" rows with `SiteId` and `Id`, and a site's
 * classes of the asked type groups (their `TypeGroupId`) by their start; the member's
 * visits (MemberApi, VisitClassesService), the seeded "visits" rows with `UserId`, `SiteVisitId`, `Location.SiteId`,
 * `Date` and `StartTime` (local to `Location.TimeZoneId`, else UTC): a page of those starting within the asked
 * `includeFutureMin`/`endDateMax`, cancelling one (late within the
 * site's "cancellation_policies" `LateCancelHours` of its start, refused once it has started) and signing in to one
 * (a second sign-in is refused with the back end's error code 622).
 */
fun bookingEndpoints(server: BackendServer) {
    val store = server.store
    fun JsonObject.siteId() = getAsJsonObject("Location")?.string("SiteId")
    fun start(visit: JsonObject): ZonedDateTime {
        val zone = visit.getAsJsonObject("Location")?.string("TimeZoneId")?.let(ZoneId::of) ?: ZoneId.of("UTC")
        return LocalDateTime.parse("${visit.string("Date")}T${visit.string("StartTime")}").atZone(zone)
    }
    fun visit(call: Call) = store.find("visits") { it.string("SiteVisitId") == call.path("visitId") && it.siteId() == call.header("SiteId") }

    server.route("GET", "rest/site/{siteId}/classes/{classId}") { call ->
        store.find("classes") { it.string("SiteId") == call.path("siteId") && it.string("Id") == call.path("classId") }
            ?.let { Reply.json(it) } ?: Reply.error(404, "No class ${call.path("classId")}")
    }
    server.route("GET", "rest/site/{siteId}/classes") { call ->
        val groups = call.query["typeGroupIds"]?.last()?.split(",").orEmpty()
        Reply.json(store.rows("classes").filter { it.string("SiteId") == call.path("siteId") && it.string("TypeGroupId") in groups }
            .sortedBy { it.string("StartDateTime") })
    }
    server.route("GET", "v1/users/{userId}/visits") { call ->
        val min = call.query["includeFutureMin"]?.last()?.let(ZonedDateTime::parse)
        val max = call.query["endDateMax"]?.last()?.let(ZonedDateTime::parse)
        val visits = store.rows("visits").filter { it.string("UserId") == call.path("userId") }
            .filter { visit -> start(visit).let { (min == null || !it.isBefore(min)) && (max == null || !it.isAfter(max)) } }
        val size = call.query["pageSize"]?.last()?.toInt() ?: visits.size.coerceAtLeast(1)
        val page = call.query["page"]?.last()?.toInt() ?: 1
        Reply.json(mapOf("TotalResultCount" to visits.size, "Results" to visits.drop((page - 1) * size).take(size)))
    }
    server.route("DELETE", "Users/Visits/{visitId}") { call ->
        val visit = visit(call)?.takeIf { it.string("UserId") == call.query["clientId"]?.last() }
            ?: return@route Reply.error(404, "No visit ${call.path("visitId")}")
        val start = start(visit)
        val lateHours = store.find("cancellation_policies") { it.string("SiteId") == visit.siteId() }?.get("LateCancelHours")?.asLong ?: 0
        val now = ZonedDateTime.now(start.zone)
        if (!now.isBefore(start)) return@route Reply.json(mapOf("Cancelled" to false))
        store.delete("visits") { it === visit }
        store.delete("home_modules") { it.getAsJsonObject("moduleData")?.string("visitId") == visit.string("SiteVisitId") }
        Reply.json(mapOf("Cancelled" to true, "LateCancel" to !now.isBefore(start.minusHours(lateHours))))
    }
    server.route("POST", "Users/Visits/{visitId}/Classes") { call ->
        val details = visit(call)?.getAsJsonObject("ClassVisitDetails") ?: return@route Reply.error(404, "No class visit ${call.path("visitId")}")
        if (details.get("SignedIn")?.asBoolean == true) return@route Reply.json(mapOf("Code" to 622, "Message" to "Already signed in"), 409)
        synchronized(store) { details.addProperty("SignedIn", true) }
        Reply.empty()
    }
}
