package com.weldaza.fma.core.data.remote

/**
 * The back-end call that cancels one appointment of the signed-in user.
 */
interface AppointmentCancelRemoteSource {
    /**
     * Cancels the signed-in user's appointment [appointmentId] at the site [siteId].
     */
    suspend fun cancelAppointment(appointmentId: Long, siteId: String): Boolean
}
