// Part of the stand-in back end (stubs/backend): Pendo's device endpoints.
package backend

import com.google.gson.JsonObject
import java.util.UUID

/**
 * Stand-in for Pendo's device API (`v2/devices/...`), which the Pendo SDK's network client calls: the SDK's init, device
 * registration ("pendoDevices" rows), signed access tokens ("pendoTokens"), and, for a call signed with such a
 * token, the device setup (the seeded "pendoSetup" row), the setup and debug data that the SDK sends
 * ("pendoAnalytics", "pendoDebugData") and uploaded crash logs ("pendoErrors").
 */
fun pendoEndpoints(server: BackendServer) {
    val store = server.store
    fun signed(call: Call) = call.header("Authorization")?.removePrefix("Bearer ")
        ?.let { token -> store.find("pendoTokens") { it.string("accessToken") == token } } != null

    fun signedRoute(method: String, path: String, handler: (Call) -> Reply) = server.route(method, path) { call ->
        if (signed(call)) handler(call) else Reply.error(401, "The Pendo access token is not valid")
    }

    server.route("GET", "v2/devices/init") { Reply.json(JsonObject()) }
    server.route("POST", "v2/devices/register") { call ->
        val device = call.json().apply { addProperty("registeredId", store.rows("pendoDevices").size + 1) }
        Reply.json(mapOf("registeredId" to store.insert("pendoDevices", device).get("registeredId").asInt))
    }
    server.route("GET", "v2/devices/getAccessTokenSigned") {
        if (store.rows("pendoDevices").isEmpty()) return@route Reply.error(403, "No device is registered")
        val token = JsonObject().apply { addProperty("accessToken", UUID.randomUUID().toString()) }
        Reply.json(store.insert("pendoTokens", token))
    }
    signedRoute("GET", "v2/devices/setup") {
        store.rows("pendoSetup").lastOrNull()?.let { Reply.json(it) } ?: Reply.error(404, "No setup for this device")
    }
    signedRoute("POST", "v2/devices/setup") { call -> store.insert("pendoAnalytics", call.json()).let { Reply.empty(200) } }
    signedRoute("POST", "v2/devices/debugData") { call -> store.insert("pendoDebugData", call.json()).let { Reply.empty(200) } }
    signedRoute("POST", "v2/devices/errorData") { call ->
        store.insert("pendoErrors", JsonObject().apply { addProperty("log", call.body) })
        Reply.empty(200)
    }
}
