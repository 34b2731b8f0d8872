/*
 * Optional page size, null by default, plus an ordered list of sort fields, each paired with a
 * Boolean flag.
 */
package params

import app.model.LocationSortField

data class GetWapLocationsParam(
    val pageSize: Int? = null,
    val sortOrder: List<Pair<LocationSortField, Boolean>> = emptyList()
)
