package app.mapper

import app.model.AddressEntity
import app.model.LocationEntity
import com.galrelor.domain.Location
import java.time.DateTimeException
import java.time.ZoneId

fun Location.toLocation(): LocationEntity {
    return LocationEntity(
        id = siteId,
        siteLocationId = siteLocationId,
        masterLocationId = id,
        studioName = studioName ?: "",
        name = name ?: "",
        address = AddressEntity(
            country = (country ?: "").trim(),
            streetAddress = (address ?: "").trim(),
            city = (city ?: "").trim(),
            state = (stateProvCode ?: "").trim(),
            zipCode = (postalCode ?: "").trim(),
        ),
        phone = (phone ?: "").trim(),
        timeZone = timezoneId?.let {
            try {
                ZoneId.of(it)
            } catch (e: DateTimeException) {
                ZoneId.systemDefault()
            }
        } ?: ZoneId.systemDefault()
    )
}
