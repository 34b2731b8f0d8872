package deeplink

import android.net.Uri

/**
 * The app's deep links: the URIs that open the home, an appointment or a class of a site, the shop's
 * categories and the profile's schedule.
 */
interface DeepLinkRepository {
    fun homeUri(): Uri
    fun appointmentUri(appointmentId: Long, siteId: String): Uri
    fun classUri(classId: Long, siteId: String): Uri
    fun categoriesUri(): Uri
    fun profileScheduleUri(objectId: Long?): Uri
}
