// Stand-in for the maker's Connect SDK (not served by any registry): its client API.
package api

import com.android.volley.Request
import com.android.volley.Response
import com.galrelor.domain.LiabilityRelease
import com.weldaza.fma.model.GetClientReferralTypesResponse
import com.weldaza.fma.model.GetRequiredClientFieldsResponse
import dataservice.ConnectRequests

/**
 * The SDK's client API: what a site asks of its clients (liability waiver, referral types, required fields).
 */
class ClientApi {

    fun getLiabilityRelease(siteId: Int, listener: Response.Listener<LiabilityRelease>, errorListener: Response.ErrorListener) {
        ConnectRequests.send(Request.Method.GET, "rest/site/$siteId/liabilityrelease", LiabilityRelease::class.java, listener, errorListener)
    }

    fun getClientReferralTypes(
        siteId: Int,
        listener: Response.Listener<GetClientReferralTypesResponse>,
        errorListener: Response.ErrorListener,
    ) {
        ConnectRequests.send(
            Request.Method.GET, "rest/site/$siteId/clientreferraltypes", GetClientReferralTypesResponse::class.java,
            listener, errorListener,
        )
    }

    fun getRequiredClientFields(
        siteId: Int,
        listener: Response.Listener<GetRequiredClientFieldsResponse>,
        errorListener: Response.ErrorListener,
    ) {
        ConnectRequests.send(
            Request.Method.GET, "rest/site/$siteId/requiredclientfields", GetRequiredClientFieldsResponse::class.java,
            listener, errorListener,
        )
    }
}
