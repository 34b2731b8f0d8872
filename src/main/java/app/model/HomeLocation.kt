/*
 * Describes one location within a site, including its time zone, and compares locations by all
 * five values.
 */
package app.model

import java.time.ZoneId

class HomeLocation(val siteId: Long,
              val locationId: Long,
              private val siteName: String,
              private val locationName: String,
              private val timeZoneId: ZoneId) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // A null argument has no javaClass to match, so it returns false; after that both ids,
        // both names and the time zone must all match.
        if (o?.javaClass != javaClass) return false
        val that = o as HomeLocation
        if (siteId != that.siteId) return false
        if (locationId != that.locationId) return false
        if (siteName != that.siteName) return false
        return if (locationName != that.locationName) false else timeZoneId == that.timeZoneId
    }

    override fun hashCode(): Int {
        var result = siteId.hashCode()
        result = 31 * result + locationId.hashCode()
        result = 31 * result + siteName.hashCode()
        result = 31 * result + locationName.hashCode()
        result = 31 * result + timeZoneId.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed label is HomeLocationEntity, not the class name.
        return "HomeLocationEntity(siteId=$siteId, locationId=$locationId, siteName=$siteName, locationName=$locationName, timeZoneId=$timeZoneId)"
    }
}
