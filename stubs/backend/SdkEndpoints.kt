// Part of the stand-in back end (stubs/backend): the endpoints of the Connect SDK's Volley services.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.weldaza.fma.core.di.GsonProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The endpoints of the SDK's Volley services (the app's remote data sources), answered from the store.
 * Rows carry the keys the app reads plus the keys they are found by: "SiteId", "ClassId", "ClientId" and
 * "Username" (the signed-in user that a row belongs to; [signedIn] calls answer 401 without a user's token).
 *
 * Tables: liability_releases, referral_types (Name), required_client_fields (Field), service_categories,
 * gender_options (optional "Locale"), catalog, payment_methods, clients (with AccountBalance), billing_info,
 * appointments (Id), sale_items, visits, user_sites, reviews, review_votes (reviewId, Username, status),
 * bookings (Id), waitlist, class_payment_status, class_types. A booking takes one of the class's "classes" row
 * `SpacesRemaining` (a full class is refused) and is refused a second time, as is a second waitlist entry.
 */
fun sdkEndpoints(server: BackendServer) {
    val store = server.store
    fun site(table: String, call: Call) = store.rows(table).filter { it.string("SiteId") == call.path("siteId") }
    fun get(path: String, handler: (Call) -> Reply) = server.route("GET", path, handler)
    fun signedIn(method: String, path: String, handler: (Call, String) -> Reply) = server.route(method, path) { call ->
        server.tokenUser(call)?.takeIf { it.isNotEmpty() }?.let { handler(call, it) } ?: Reply.error(401, "Not signed in")
    }
    fun deleted(table: String, what: String, predicate: (JsonObject) -> Boolean) =
        if (store.delete(table, predicate) > 0) Reply.empty() else Reply.error(404, "No $what")

    // Site settings (ClientApi, ClassApi, LocationService)
    get("rest/site/{siteId}/liabilityrelease") { call ->
        site("liability_releases", call).firstOrNull()?.let { Reply.json(it) } ?: Reply.error(404, "No liability release")
    }
    get("rest/site/{siteId}/clientreferraltypes") { call ->
        Reply.json(mapOf("ClientReferralTypes" to site("referral_types", call).map { it.string("Name") }))
    }
    get("rest/site/{siteId}/requiredclientfields") { call ->
        Reply.json(mapOf("RequiredClientFields" to site("required_client_fields", call).map { it.string("Field") }))
    }
    get("rest/site/{siteId}/servicecategories") { call -> Reply.json(site("service_categories", call)) }
    get("rest/site/{siteId}/genderoptions") { call ->
        val locale = call.query["locale"]?.last()
        val options = site("gender_options", call).filter { locale == null || it.string("Locale") in listOf(null, locale) }
        Reply.json(mapOf("GenderOptions" to options))
    }

    // Sales (SalesApi, PaymentUtils): the catalog feed's OData subset is "F eq v and ...", "F [desc]", $top, $skip
    get("rest/sale/site/{siteId}/catalogfeed") { call ->
        val query = call.query.mapValues { it.value.last() }
        val clauses = query["\$filter"]?.split(" and ")?.map { it.split(" eq ", limit = 2) }.orEmpty()
        val matched = site("catalog", call).filter { row -> clauses.all { (field, value) -> row.string(field) == value.trim('\'') } }
        val order = query["\$orderby"]?.split(" ")
        val ordered = order?.let { (field) ->
            matched.sortedWith(compareBy { row -> row.get(field)?.asJsonPrimitive?.let { if (it.isNumber) it.asDouble else it.asString } })
                .let { if (order.getOrNull(1) == "desc") it.reversed() else it }
        } ?: matched
        val page = ordered.drop(query["\$skip"]?.toInt() ?: 0).take(query["\$top"]?.toInt() ?: ordered.size)
        Reply.json(mapOf("Items" to page, "TotalCount" to matched.size))
    }
    get("rest/sale/site/{siteId}/paymentconfiguration") { call ->
        Reply.json(mapOf("paymentMethods" to site("payment_methods", call)))
    }

    // The signed-in user's client data (ClientRequest, AccountBalanceRequest, SaleItemsRequest, AppointmentService)
    fun JsonObject.ownedBy(user: String) = string("Username") == user
    signedIn("GET", "rest/site/{siteId}/clients/{clientId}") { call, user ->
        site("clients", call).firstOrNull { it.string("Id") == call.path("clientId") && it.ownedBy(user) }
            ?.let { Reply.json(mapOf("Client" to it)) } ?: Reply.error(404, "No client ${call.path("clientId")}")
    }
    signedIn("GET", "rest/user/accountbalance") { _, user ->
        Reply.json(mapOf("Client" to store.find("clients") { it.ownedBy(user) }))
    }
    signedIn("GET", "rest/client/{clientId}/purchases") { call, user ->
        val clientId = call.path("clientId")
        if (store.find("clients") { it.string("Id") == clientId && it.ownedBy(user) } == null) {
            return@signedIn Reply.error(403, "Not allowed to read client $clientId")
        }
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val from = call.query["startDate"]?.last()?.let(iso::parse) ?: Date(Long.MIN_VALUE)
        val to = call.query["endDate"]?.last()?.let(iso::parse) ?: Date(Long.MAX_VALUE)
        val items = store.rows("sale_items").filter { row ->
            val sold = GsonProvider.gson().fromJson(row.getAsJsonObject("Sale").get("SaleDateTime"), Date::class.java)
            row.string("ClientId") == clientId && !sold.before(from) && !sold.after(to)
        }
        Reply.json(mapOf("SaleItems" to items))
    }
    signedIn("DELETE", "rest/site/{siteId}/appointments/{id}") { call, user ->
        deleted("appointments", "appointment ${call.path("id")}") {
            it.string("SiteId") == call.path("siteId") && it.string("Id") == call.path("id") && it.ownedBy(user)
        }.also { reply ->
            // the appointment's visit (its SiteVisitId) goes with it
            if (reply.status == 204) store.delete("visits") {
                it.string("SiteVisitId") == call.path("id") && it.getAsJsonObject("Location")?.string("SiteId") == call.path("siteId")
            }
        }
    }
    signedIn("GET", "rest/user/schedule") { call, user ->
        val dates = call.query.getValue("startDate").last()..call.query.getValue("endDate").last()
        Reply.json(mapOf("Visits" to store.rows("visits").filter { it.ownedBy(user) && it.string("StartTime")?.take(10)?.let { day -> day in dates } == true }))
    }

    // The user's sites and stored cards (remote.RemoteUserService, services.UserPaymentService)
    signedIn("GET", "rest/user/sites") { _, user -> Reply.json(store.rows("user_sites").filter { it.ownedBy(user) }) }
    signedIn("DELETE", "rest/user/sites/{siteId}") { call, user ->
        deleted("user_sites", "site ${call.path("siteId")}") {
            it.ownedBy(user) && it.string("siteId") == call.path("siteId") && it.string("siteClientId") == call.query["clientId"]?.last()
        }
    }
    signedIn("GET", "rest/user/billinginfo") { _, user -> Reply.json(store.rows("billing_info").filter { it.ownedBy(user) }) }
    signedIn("POST", "rest/user/billinginfo/{id}/validate") { call, user ->
        store.find("billing_info") { it.string("id") == call.path("id") && it.ownedBy(user) }
            ?.let { Reply.empty() } ?: Reply.error(404, "No billing info ${call.path("id")}")
    }

    // Reviews (services.ReviewsService): the user's own reviews are those with the user's "users" id
    fun userId(user: String) = store.find("users") { it.string("username") == user }?.string("id")
    fun review(call: Call) = store.find("reviews") { it.string("id") == call.path("id") }
    signedIn("GET", "rest/reviews") { _, user -> Reply.json(store.rows("reviews").filter { it.string("userId") == userId(user) }) }
    get("rest/reviews/{id}") { call -> review(call)?.let { Reply.json(it) } ?: Reply.error(404, "No review ${call.path("id")}") }
    signedIn("GET", "rest/reviews/{id}/relation") { call, user ->
        val review = review(call) ?: return@signedIn Reply.error(404, "No review ${call.path("id")}")
        val vote = store.find("review_votes") { it.string("reviewId") == call.path("id") && it.ownedBy(user) }
        val status = if (review.string("userId") == userId(user)) "author" else vote?.string("status") ?: "none"
        Reply.json(mapOf("status" to status))
    }
    signedIn("DELETE", "rest/reviews/{id}") { call, user ->
        val review = review(call) ?: return@signedIn Reply.error(404, "No review ${call.path("id")}")
        if (review.string("userId") != userId(user)) return@signedIn Reply.error(403, "Not the author of the review")
        store.delete("review_votes") { it.string("reviewId") == call.path("id") }
        deleted("reviews", "review") { it === review }
    }
    signedIn("PUT", "rest/reviews/{id}/vote/down") { call, user ->
        val review = review(call) ?: return@signedIn Reply.error(404, "No review ${call.path("id")}")
        val id = call.path("id")
        store.delete("review_votes") { it.string("reviewId") == id && it.ownedBy(user) }
        store.seed("review_votes", mapOf("reviewId" to id, "Username" to user, "status" to "downvote"))
        val votes = store.rows("review_votes").filter { it.string("reviewId") == id }
        listOf("upVotes" to "upvote", "downVotes" to "downvote").forEach { (count, status) ->
            review.add(count, JsonPrimitive(votes.count { it.string("status") == status }))
        }
        Reply.empty()
    }

    // Class booking (RemoteDataService)
    fun classRow(table: String, call: Call, user: String) =
        store.find(table) { it.string("ClassId") == call.path("classId") && it.ownedBy(user) }
    get("rest/classes/{classId}/bookings/{user}") { call ->
        classRow("bookings", call, call.path("user"))?.let { Reply.empty() } ?: Reply.error(404, "Not booked")
    }
    get("rest/classes/{classId}/waitlist/{user}") { call ->
        classRow("waitlist", call, call.path("user"))?.let { Reply.empty() } ?: Reply.error(404, "Not on the waitlist")
    }
    signedIn("POST", "rest/classes/{classId}/bookings") { call, user ->
        val lesson = store.find("classes") { it.string("Id") == call.path("classId") } ?: return@signedIn Reply.error(404, "No class ${call.path("classId")}")
        val spaces = lesson.get("SpacesRemaining")?.asInt ?: 0
        when {
            classRow("bookings", call, user) != null -> Reply.error(409, "You are already booked into this class")
            spaces <= 0 -> Reply.error(409, "The class is full")
            else -> synchronized(store) {
                lesson.addProperty("SpacesRemaining", spaces - 1)
                val id = (store.rows("bookings").maxOfOrNull { it.get("Id").asLong } ?: 0) + 1
                store.seed("bookings", mapOf("Id" to id, "ClassId" to call.path("classId"), "Username" to user))
                Reply.empty()
            }
        }
    }
    signedIn("POST", "rest/classes/{classId}/waitlist") { call, user ->
        if (classRow("waitlist", call, user) != null) return@signedIn Reply.error(409, "You are already on the waitlist")
        store.seed("waitlist", mapOf("ClassId" to call.path("classId"), "Username" to user))
        Reply.empty()
    }
    signedIn("DELETE", "rest/bookings/{id}") { call, user ->
        deleted("bookings", "booking ${call.path("id")}") { it.string("Id") == call.path("id") && it.ownedBy(user) }
    }
    signedIn("DELETE", "rest/classes/{classId}/waitlist") { call, user ->
        deleted("waitlist", "waitlist entry") { it.string("ClassId") == call.path("classId") && it.ownedBy(user) }
    }
    signedIn("GET", "rest/site/{siteId}/classes/{classId}/paymentstatus") { call, user ->
        site("class_payment_status", call).firstOrNull { it.string("ClassId") == call.path("classId") && it.ownedBy(user) }
            ?.let { Reply.json(it) } ?: Reply.error(404, "No payment status")
    }
    get("rest/site/{siteId}/classes/{classId}/classtypes") { call ->
        site("class_types", call).filter { it.string("ClassId") == call.path("classId") }
            .takeIf { it.isNotEmpty() }?.let { Reply.json(it) } ?: Reply.error(404, "No class ${call.path("classId")}")
    }
}
