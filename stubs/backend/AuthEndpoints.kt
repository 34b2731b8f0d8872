// Part of the stand-in back end (stubs/backend): the OAuth token endpoint.
package backend

import com.google.gson.JsonObject
import java.util.UUID

/**
 * The OAuth token endpoint (`POST connect/token`), a plain sign-in stand-in: a password grant gets tokens for a
 * seeded "users" row with that username and password and is refused for anyone else; a client grant gets an
 * anonymous token; a refresh grant trades a known refresh token for new tokens. Issued tokens are "tokens" rows.
 */
fun authEndpoints(server: BackendServer) {
    val store = server.store
    server.route("POST", "connect/token") { call ->
        val form = call.form
        when (form["grant_type"]) {
            "password" -> store.find("users") { it.string("username") == form["username"] && it.string("password") == form["password"] }
                ?.let { issueToken(store, it.string("username"), form["expires_in"]) }
                ?: invalidGrant("Wrong username or password")
            "client_credentials" -> issueToken(store, null, form["expires_in"])
            "refresh_token" -> store.find("tokens") { it.string("refresh_token") == form["refresh_token"] }
                ?.let { old ->
                    store.delete("tokens") { it === old }
                    issueToken(store, old.string("username"), form["expires_in"])
                }
                ?: invalidGrant("Unknown refresh token")
            else -> Reply.json(mapOf("error" to "unsupported_grant_type"), 400)
        }
    }
}

/**
 * The user that the call's bearer token was issued to ("" for an anonymous token), or null when the token is
 * missing, unknown or expired.
 */
fun BackendServer.tokenUser(call: Call): String? {
    val accessToken = call.header("Authorization")?.removePrefix("Bearer ") ?: return null
    val token = store.find("tokens") { it.string("access_token") == accessToken } ?: return null
    if (token.get("expires_at").asLong <= System.currentTimeMillis() / 1000) return null
    return token.string("username").orEmpty()
}

private fun issueToken(store: BackendStore, username: String?, expiresIn: String?): Reply {
    val lifetime = expiresIn?.toLong() ?: 3600
    val token = JsonObject().apply {
        addProperty("access_token", UUID.randomUUID().toString())
        addProperty("token_type", "Bearer")
        addProperty("expires_in", lifetime)
        addProperty("expires_at", System.currentTimeMillis() / 1000 + lifetime)
        if (username != null) {
            addProperty("refresh_token", UUID.randomUUID().toString())
            addProperty("username", username)
        }
    }
    return Reply.json(store.insert("tokens", token))
}

private fun invalidGrant(description: String) =
    Reply.json(mapOf("error" to "invalid_grant", "error_description" to description), 400)
