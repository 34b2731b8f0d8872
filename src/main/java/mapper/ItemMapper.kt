package mapper

import app.cache.CountryEntity
import app.model.Country

/** Maps a [CountryEntity] from the local cache to a [Country] domain model. */
fun CountryEntity.toItem(): Country = Country(countryId, countryName, countryCode, phoneCode)

/** Maps a list of cached [CountryEntity] rows to a list of [Country] domain models. */
fun List<CountryEntity>.toItems(): List<Country> = map { it.toItem() }
