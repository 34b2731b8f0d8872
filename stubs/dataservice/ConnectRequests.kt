// Stand-in for the maker's Connect SDK (not served by any registry): how its services send their requests.
package dataservice

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.weldaza.fma.core.feature.auth.data.cache.service.AccessTokenStorage
import config.ConfigProvider
import network.GsonRequest
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * How the SDK's services send their requests: a [GsonRequest] to a path under the app's back end (its one
 * setting), signed with the stored access token (the user's, else the anonymous one), over the app's Volley queue
 * (or the queue of the SDK client that sends it), with the form [body] if one is given.
 */
object ConnectRequests : KoinComponent {

    @JvmStatic
    @JvmOverloads
    fun <T> send(
        method: Int,
        path: String,
        clazz: Class<out T>,
        listener: Response.Listener<T>,
        errorListener: Response.ErrorListener,
        query: Map<String, Any?> = emptyMap(),
        accessToken: String? = null,
        queue: RequestQueue = get<MbDataService>().requestQueue,
        body: Map<String, String>? = null,
    ): Request<T> {
        val url = get<ConfigProvider>().backendUrl.newBuilder().addPathSegments(path).apply {
            query.forEach { (name, value) -> if (value != null) addQueryParameter(name, value.toString()) }
        }.build()
        val token = accessToken?.let { "Bearer $it" }
            ?: get<AccessTokenStorage>().getToken()?.let { "${it.tokenType ?: "Bearer"} ${it.accessToken}" }
        val headers = token?.let { mapOf("Authorization" to it) } ?: emptyMap()
        @Suppress("UNCHECKED_CAST")
        val request = GsonRequest(method, url.toString(), clazz as Class<T>, headers, body, listener, errorListener)
        return queue.add(request)
    }
}
