// Stand-in for the maker's Connect SDK (not served by any registry): its class API.
package services

import com.android.volley.Request
import com.android.volley.Response
import com.weldaza.fma.core.data.remote.model.ServiceCategory
import dataservice.ConnectRequests

/**
 * The SDK's class API: the service categories of a site.
 */
class ClassApi {

    fun getServiceCategories(
        siteId: String,
        listener: Response.Listener<Array<ServiceCategory>>,
        errorListener: Response.ErrorListener,
    ) {
        ConnectRequests.send(
            Request.Method.GET, "rest/site/$siteId/servicecategories", Array<ServiceCategory>::class.java,
            listener, errorListener,
        )
    }
}
