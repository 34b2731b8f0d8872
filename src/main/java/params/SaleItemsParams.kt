package params

data class SaleItemsParams(
    val page: Int,
    val sort: String?,
    val q: String?,
    val limit: Int,
    val category: String?,
    val filter: String?
)
