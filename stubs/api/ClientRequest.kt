// Stand-in for the maker's Connect SDK (not served by any registry): its request for one client of a site.
package api

import com.android.volley.Request
import com.android.volley.Response
import com.weldaza.fma.model.GetClientsResponse
import dataservice.ConnectRequests

/**
 * The SDK's request for one client of a site, signed with [accessToken] when one is given.
 */
class ClientRequest(
    private val errorListener: Response.ErrorListener,
    private val listener: Response.Listener<GetClientsResponse>,
    private val clientId: String,
    private val accessToken: String?,
    private val siteId: String,
) {
    private var request: Request<GetClientsResponse>? = null

    fun start() {
        request = ConnectRequests.send(
            Request.Method.GET, "rest/site/$siteId/clients/$clientId", GetClientsResponse::class.java,
            listener, errorListener, accessToken = accessToken,
        )
    }

    fun cancel() {
        request?.cancel()
    }
}
