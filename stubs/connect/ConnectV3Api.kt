// Stand-in for the maker's Connect SDK (not served by any registry): its Connect v3 API.
package connect

import app.api.model.ScheduleResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import dataservice.ConnectRequests

/**
 * The Connect v3 API: the signed-in user's schedule (visits) between two dates (yyyy-MM-dd, both included).
 */
class ConnectV3Api {

    fun fetchSchedule(
        startDate: String,
        endDate: String,
        onSuccess: (ScheduleResponse) -> Unit,
        onError: (VolleyError) -> Unit,
    ) {
        ConnectRequests.send(
            Request.Method.GET, "rest/user/schedule", ScheduleResponse::class.java,
            Response.Listener(onSuccess), Response.ErrorListener(onError),
            mapOf("startDate" to startDate, "endDate" to endDate),
        )
    }
}
