/*
 * Picks a Country whose code matches a locale's country code, and converts a Country to its cache
 * entity.
 */
package app.mapper

import app.cache.CountryEntity
import app.model.Country
import java.util.Locale

/**
 * Falls back to the first element, so an empty list throws NoSuchElementException.
 */
fun List<Country>.findBestMatch(locale: Locale): Country {
    return findByCountry(locale.country)
        ?: first()
}

fun List<Country>.findByCountry(country: String?): Country? {
    return country?.let { code ->
        firstOrNull { it.code == code }
    }
}

fun Country.toCountryItem(): CountryEntity {
    return CountryEntity(
        id,
        name,
        code,
        alias,
    )
}
