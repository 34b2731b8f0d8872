/*
 * Converts an API Location into a LocationEntity. The three IDs are required, names and phone
 * number default to empty strings, and the address is always five empty strings rather than data
 * from the source.
 */
package app.mapping

import app.api.model.Location
import app.model.AddressEntity
import app.model.LocationEntity
import java.time.DateTimeException
import java.time.ZoneId

object LocationEntityMapper {
    fun Location.toLocationEntity(): LocationEntity {
        // If any of the three IDs is null, the method throws an IllegalStateException with no
        // message before building anything.
        val siteId = this.siteId ?: throw IllegalStateException()
        val siteLocationId = this.siteLocationId ?: throw IllegalStateException()
        val locationId = this.masterLocationId ?: throw IllegalStateException()
        val siteName = this.siteName ?: ""
        val locationName = this.locationName ?: ""
        val phoneNumber = this.phoneNumber ?: ""
        // A null zone ID, or one ZoneId.of rejects, falls back to the system default zone instead
        // of failing.
        val timeZone = this.timeZoneId
            ?.let {
                try {
                    ZoneId.of(it)
                } catch (e: DateTimeException) {
                    ZoneId.systemDefault()
                }
            } ?: ZoneId.systemDefault()

        return LocationEntity(
            siteId = siteId,
            siteLocationId = siteLocationId,
            masterLocationId = locationId,
            address = AddressEntity("", "", "", "", ""),
            siteName = siteName,
            locationName = locationName,
            phoneNumber = phoneNumber,
            timeZone = timeZone
        )
    }
}
