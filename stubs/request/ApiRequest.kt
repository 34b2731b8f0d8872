// Stand-in for the maker's Connect SDK (not served by any registry): a sales SDK call on its way.
package request

import com.android.volley.Request

/**
 * A sales SDK call on its way: the Volley [request] that carries it.
 */
class ApiRequest<T>(val request: Request<*>)
