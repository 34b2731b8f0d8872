// Stand-in for the maker's Connect SDK (not served by any registry): its appointment service.
package api

import com.android.volley.Request
import com.android.volley.Response
import dataservice.ConnectRequests

/**
 * The SDK's appointment service: [cancelAppointment] cancels the signed-in user's
 * appointment at a site, as its caller (CancelAppointment, through AppointmentCancelRemoteSource) uses it.
 */
class AppointmentService {

    fun cancelAppointment(appointmentId: Long, siteId: String, listener: Response.Listener<Void>, errorListener: Response.ErrorListener) {
        ConnectRequests.send(
            Request.Method.DELETE, "rest/site/$siteId/appointments/$appointmentId", Void::class.java, listener, errorListener,
        )
    }
}
