// Stand-in for the maker's Connect SDK (not served by any registry): its user payment service.
package services

import com.android.volley.Request
import com.android.volley.Response
import com.galrelor.android.api.sales.model.payments.BillingInfoItem
import dataservice.ConnectRequests

/**
 * The SDK's user payment service: the signed-in user's stored billing
 * info and the check that one of them can pay.
 */
class UserPaymentService {

    fun validatePayment(billingInfoItemId: Long, listener: Response.Listener<Void>, errorListener: Response.ErrorListener) {
        ConnectRequests.send(
            Request.Method.POST, "rest/user/billinginfo/$billingInfoItemId/validate", Void::class.java,
            listener, errorListener,
        )
    }

    fun getBillingInfo(listener: Response.Listener<Array<BillingInfoItem>>, errorListener: Response.ErrorListener) {
        ConnectRequests.send(
            Request.Method.GET, "rest/user/billinginfo", Array<BillingInfoItem>::class.java, listener, errorListener,
        )
    }
}
