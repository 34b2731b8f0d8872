package app.report

import app.cache.CountryEntity

/**
 * Query the cache runs for a request: its values and the columns it orders by (true = ascending)
 */
data class ProvincesQuery(val country: CountryEntity, val fields: List<Pair<String, Boolean>>)
