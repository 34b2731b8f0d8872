// Stand-in for the maker's Connect SDK (not served by any registry): its purchases request.
package requests

import com.android.volley.Request
import com.android.volley.Response
import com.weldaza.fma.model.GetPurchasesResponse
import dataservice.ConnectRequests
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The SDK's request for what a client bought between two dates (either may be left open).
 */
class SaleItemsRequest(
    private val clientId: String?,
    private val startDate: Date?,
    private val endDate: Date?,
    private val errorListener: Response.ErrorListener,
    private val listener: Response.Listener<GetPurchasesResponse>,
) {
    fun send(): Request<GetPurchasesResponse> = ConnectRequests.send(
        Request.Method.GET, "rest/client/$clientId/purchases", GetPurchasesResponse::class.java, listener, errorListener,
        mapOf("startDate" to startDate?.let(::iso), "endDate" to endDate?.let(::iso)),
    )

    private fun iso(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
}
