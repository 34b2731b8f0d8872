// Stand-in for the maker's Connect SDK (not served by any registry): its Gson Volley request.
package network

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.JsonParseException
import com.weldaza.fma.core.di.GsonProvider
import java.nio.charset.Charset

/**
 * A Volley request with the given headers and form body whose JSON answer is read into [clazz] with the app's Gson.
 */
class GsonRequest<T>(
    method: Int,
    url: String,
    private val clazz: Class<T>,
    private val headers: Map<String, String>,
    private val body: Map<String, String>?,
    private val listener: Response.Listener<T>,
    errorListener: Response.ErrorListener,
) : Request<T>(method, url, errorListener) {

    override fun getHeaders(): Map<String, String> = headers

    override fun getParams(): Map<String, String>? = body

    override fun deliverResponse(response: T) = listener.onResponse(response)

    override fun parseNetworkResponse(response: NetworkResponse): Response<T> = try {
        val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8"))
        val value = GsonProvider.gson().fromJson(String(response.data, charset), clazz)
        Response.success(value, HttpHeaderParser.parseCacheHeaders(response))
    } catch (e: JsonParseException) {
        Response.error(ParseError(e))
    }
}
