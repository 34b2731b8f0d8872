// Stand-in for the maker's Connect SDK (not served by any registry): its location service.
package services

import com.android.volley.Request
import com.android.volley.Response
import com.weldaza.fma.core.data.remote.GenderOptionsResponse
import dataservice.ConnectRequests

/**
 * The SDK's location service: the gender options of a site, in [locale] when one is given.
 */
class LocationService {

    fun getGenderOptions(
        siteId: Int,
        locale: String?,
        listener: Response.Listener<GenderOptionsResponse>,
        errorListener: Response.ErrorListener,
    ) {
        ConnectRequests.send(
            Request.Method.GET, "rest/site/$siteId/genderoptions", GenderOptionsResponse::class.java,
            listener, errorListener, mapOf("locale" to locale),
        )
    }
}
