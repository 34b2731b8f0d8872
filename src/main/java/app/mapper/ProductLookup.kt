/*
 * Looks up country details and converts them into a CachedProvince, copying the ids, name and
 * codes.
 */
package app.mapper

import app.cache.CachedProvince
import app.model.CountryDetails

fun List<CountryDetails>.findById(id: String?): CountryDetails? {
    // Despite the function's name, the lookup compares the code field. A null argument returns
    // null without searching.
    return id?.let { find { it.code == id } }
}

fun CountryDetails.toCachedProvince(): CachedProvince {
    return CachedProvince(
        countryId = countryId,
        name = name,
        code = code,
        countryCode = countryCode,
        numericCode = numericCode,
    )
}
