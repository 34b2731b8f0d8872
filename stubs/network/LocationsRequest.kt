// Stand-in for the maker's Connect SDK (not served by any registry): its locations request.
package network

import com.android.volley.Request
import com.android.volley.Response
import com.weldaza.fma.model.GetLocationsResponse
import dataservice.ConnectRequests

/** The SDK's request for the locations (studios) of the member's sites. */
class LocationsRequest(
    private val errorListener: Response.ErrorListener,
    private val listener: Response.Listener<GetLocationsResponse>,
) {
    private var request: Request<GetLocationsResponse>? = null

    fun send() {
        request = ConnectRequests.send(Request.Method.GET, "rest/locations", GetLocationsResponse::class.java, listener, errorListener)
    }

    fun cancel() {
        request?.cancel()
    }
}
