/*
 * Maps a domain Location into a LocationEntity. The domain id becomes masterLocationId, and null
 * text fields become empty strings. Address and phone parts are trimmed, but the site and location
 * names are not.
 */
package app.mapper

import app.model.AddressEntity
import app.model.LocationEntity
import com.galrelor.domain.Location
import java.time.DateTimeException
import java.time.ZoneId

fun Location.toLocation(): LocationEntity {
    return LocationEntity(
        siteId = siteId,
        siteLocationId = siteLocationId,
        masterLocationId = id,
        siteName = studioName ?: "",
        locationName = name ?: "",
        address = AddressEntity(
            country = (country ?: "").trim(),
            address = (address ?: "").trim(),
            city = (city ?: "").trim(),
            stateProvince = (stateProvCode ?: "").trim(),
            postalCode = (postalCode ?: "").trim(),
        ),
        phoneNumber = (phone ?: "").trim(),
        timeZone = timezoneId?.let {
            // A null timezone id uses the system default zone. An id that ZoneId.of rejects,
            // whether badly formed or an unknown region, throws a DateTimeException, which also
            // falls back to the system default.
            try {
                ZoneId.of(it)
            } catch (e: DateTimeException) {
                ZoneId.systemDefault()
            }
        } ?: ZoneId.systemDefault()
    )
}
