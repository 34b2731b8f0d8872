package params

import app.model.SortField2

data class GetWapLocationsParam(
    val pageSize: Int? = null,
    val sortOrder: List<Pair<SortField2, Boolean>> = emptyList()
)
