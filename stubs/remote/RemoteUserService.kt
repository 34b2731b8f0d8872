// Stand-in for the maker's Connect SDK (not served by any registry): its user-site service.
package remote

import com.android.volley.Request
import com.android.volley.Response
import com.galrelor.domain.UserSite
import dataservice.ConnectRequests

/**
 * The SDK's user-site service: the sites the signed-in user is a client
 * of, and leaving one of them.
 */
class RemoteUserService {

    fun getUserSites(listener: Response.Listener<Array<UserSite>>, errorListener: Response.ErrorListener) {
        ConnectRequests.send(Request.Method.GET, "rest/user/sites", Array<UserSite>::class.java, listener, errorListener)
    }

    fun removeUserSite(siteId: Long, clientId: Long, listener: Response.Listener<Void>, errorListener: Response.ErrorListener) {
        ConnectRequests.send(
            Request.Method.DELETE, "rest/user/sites/$siteId", Void::class.java, listener, errorListener,
            mapOf("clientId" to clientId),
        )
    }
}
