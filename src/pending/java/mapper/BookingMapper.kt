package mapper

import app.cache.CachedProvince
import app.model.CountryDetails

/**
 * Maps a cached [CachedProvince] to the [CountryDetails] domain value object.
 */
fun CachedProvince.toBooking(): CountryDetails = CountryDetails(
    stateId = stateId,
    stateName = stateName,
    countryId = countryId,
    countryName = countryName,
    countryAbbr = countryAbbr,
)

/** Maps a list of cached provinces to provinces. */
fun List<CachedProvince>.toBookings(): List<CountryDetails> = map { it.toBooking() }
