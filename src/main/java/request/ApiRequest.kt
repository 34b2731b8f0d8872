package request

import com.android.volley.Request

/**
 * A sales SDK call on its way: the Volley [request] that carries it.
 */
class ApiRequest<T>(val request: Request<*>)
