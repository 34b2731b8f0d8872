// Part of the stand-in back end (stubs/backend): a request that reached the server.
package backend

import com.google.gson.JsonObject
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.weldaza.fma.core.di.GsonProvider
import java.net.URLDecoder

/**
 * A request that reached the [BackendServer]: its method, path, path parameters, query, headers and body.
 */
class Call(exchange: HttpExchange, val pathParams: Map<String, String>) {
    val method: String = exchange.requestMethod
    val path: String = exchange.requestURI.path
    val headers: Headers = exchange.requestHeaders
    val query: Map<String, List<String>> = parameters(exchange.requestURI.rawQuery)
    val body: String = exchange.requestBody.use { String(it.readBytes()) }

    /** The form fields of an `application/x-www-form-urlencoded` body. */
    val form: Map<String, String> by lazy { parameters(body).mapValues { it.value.last() } }

    fun header(name: String): String? = headers.getFirst(name)

    fun path(name: String): String = pathParams.getValue(name)

    fun json(): JsonObject = GsonProvider.gson().fromJson(body, JsonObject::class.java)
}

/** The answer of a [Call]: JSON unless other [bytes] of another [contentType] are given. */
class Reply(
    val status: Int,
    val body: String = "",
    val contentType: String = "application/json",
    val bytes: ByteArray = body.toByteArray(),
) {
    companion object {
        fun json(value: Any?, status: Int = 200) = Reply(status, GsonProvider.gson().toJson(value))

        /** An error body as the back end sends it (the app reads it as `ErrorResponse`). */
        fun error(status: Int, message: String) = json(mapOf("Code" to status, "Message" to message), status)

        fun empty(status: Int = 204) = Reply(status)
    }
}

internal fun decode(value: String): String = URLDecoder.decode(value, "UTF-8")

private fun parameters(raw: String?): Map<String, List<String>> =
    raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .map { it.substringBefore('=') to decode(it.substringAfter('=', "")) }
        .groupBy({ decode(it.first) }, { it.second })
