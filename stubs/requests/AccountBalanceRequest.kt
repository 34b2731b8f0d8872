// Stand-in for the maker's Connect SDK (not served by any registry): its account-balance request.
package requests

import com.android.volley.Request
import com.android.volley.Response
import com.weldaza.fma.model.GetClientAccountBalancesResponse
import dataservice.ConnectRequests

/**
 * The SDK's request for the signed-in user's account balance.
 */
class AccountBalanceRequest(
    private val errorListener: Response.ErrorListener,
    private val listener: Response.Listener<GetClientAccountBalancesResponse>,
) {
    fun send(): Request<GetClientAccountBalancesResponse> = ConnectRequests.send(
        Request.Method.GET, "rest/user/accountbalance", GetClientAccountBalancesResponse::class.java, listener, errorListener,
    )
}
