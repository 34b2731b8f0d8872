// Stand-in for the maker's Connect SDK (not served by any registry): the sales SDK's Volley client.
package com.galrelor.android.api

import access.AccessParams
import access.SessionInfo
import android.app.Application
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import dataservice.ConnectRequests

/**
 * The sales SDK's client: sends its calls to paths under the app's back end (the one back-end setting) over
 * [requestQueue], signed with the given token, else with the session's that [accessParams] gives.
 */
class ApiClient(
    private val requestQueue: RequestQueue,
    private val accessParams: AccessParams,
    @Suppress("UNUSED_PARAMETER") application: Application,
) {

    fun sessionInfo(): SessionInfo = accessParams.sessionInfo()

    fun <T> get(
        path: String,
        clazz: Class<T>,
        listener: Response.Listener<T>,
        errorListener: Response.ErrorListener,
        query: Map<String, Any?> = emptyMap(),
        authToken: String = sessionInfo().authToken,
    ): Request<T> = ConnectRequests.send(
        Request.Method.GET, path, clazz, listener, errorListener, query, authToken.ifEmpty { null }, requestQueue,
    )
}
