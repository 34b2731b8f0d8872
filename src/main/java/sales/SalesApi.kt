/*
 * Builds the SalesApi2 implementation around an ApiClient, using a Volley queue from the caller
 * when one is given.
 */
package sales

import android.app.Application
import access.AccessParams
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.galrelor.android.api.ApiClient

fun createSalesApi(application: Application, accessParams: AccessParams, dedicatedRequestQueue: RequestQueue?): SalesApi2 {
    // A null queue makes this null, so the fallback below creates a new queue from the
    // application.
    var apiClient: ApiClient? = dedicatedRequestQueue?.let { ApiClient(dedicatedRequestQueue, accessParams, application) }
    if (apiClient == null) {
        apiClient = ApiClient(Volley.newRequestQueue(application), accessParams, application)
    }
    return SalesApiImpl(apiClient)
}
