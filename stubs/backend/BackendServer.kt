// Part of the stand-in back end (stubs/backend): its server.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Stand-in for the app's back end (its REST APIs and the OAuth sign-in service), which can't be had here:
 * a small HTTP server on a free local port that answers the endpoints that the app calls from an in-memory
 * [BackendStore] seeded by its caller. Point the app's back-end setting (`fma.backend.url`) at [url].
 *
 * Each area's endpoints live in their own file beside this one and are registered in [endpoints], one line each.
 */
class BackendServer(val store: BackendStore = BackendStore()) {

    private val routes = CopyOnWriteArrayList<Route>()
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Every request that reached the server, in order. */
    val requests: MutableList<Call> = CopyOnWriteArrayList()

    val url: String
        get() = "http://${server.address.address.hostAddress}:${server.address.port}/"

    init {
        endpoints.forEach { register -> register(this) }
        server.createContext("/", ::handle)
        server.executor = executor
    }

    fun start(): BackendServer = apply { server.start() }

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    /** Answers [method] requests to [path] (relative, `{name}` segments match any value) with [handler]. */
    fun route(method: String, path: String, handler: (Call) -> Reply) {
        routes += Route(method, path.trim('/').split('/'), handler)
    }

    private fun handle(exchange: HttpExchange) {
        val segments = exchange.requestURI.rawPath.trim('/').split('/')
        val reply = try {
            val (route, pathParams) = routes.firstNotNullOfOrNull { route ->
                route.match(exchange.requestMethod, segments)?.let { route to it }
            } ?: (null to emptyMap())
            val call = Call(exchange, pathParams).also { requests += it }
            route?.handler?.invoke(call) ?: Reply.error(404, "No endpoint for ${call.method} ${call.path}")
        } catch (e: Exception) {
            Reply.error(500, e.toString())
        }
        exchange.responseHeaders.set("Content-Type", reply.contentType)
        val bytes = reply.bytes
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private class Route(val method: String, val segments: List<String>, val handler: (Call) -> Reply) {
        fun match(method: String, path: List<String>): Map<String, String>? {
            if (method != this.method || path.size != segments.size) return null
            val params = mutableMapOf<String, String>()
            segments.zip(path).forEach { (segment, value) ->
                when {
                    segment.startsWith("{") -> params[segment.trim('{', '}')] = decode(value)
                    segment != value -> return null
                }
            }
            return params
        }
    }

    companion object {
        /** The endpoints that the stand-in serves: one line per file. */
        private val endpoints: List<(BackendServer) -> Unit> = listOf(
            ::authEndpoints,
            ::worldRegionEndpoints,
            ::userEndpoints,
            ::sdkEndpoints,
            ::pendoEndpoints,
            ::salesEndpoints,
            ::syreNixEndpoints,
            ::repositoryEndpoints,
            ::videoEndpoints,
            ::profileEndpoints,
            ::reviewEndpoints,
            ::accountEndpoints,
            ::homeEndpoints,
            ::passEndpoints,
            ::bookingEndpoints,
        )
    }
}
