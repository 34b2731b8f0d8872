package mapper

import app.cache.CachedProvince
import app.model.CountryDetails

/**
 * Maps a cached [CachedProvince] to the [CountryDetails] domain value object.
 */
fun CachedProvince.toCountryDetails(): CountryDetails = CountryDetails(
    countryId = countryId,
    name = name,
    code = code,
    countryCode = countryCode,
    numericCode = numericCode,
)

/** Maps a list of cached provinces to provinces. */
fun List<CachedProvince>.toCountryDetailsList(): List<CountryDetails> = map { it.toCountryDetails() }
