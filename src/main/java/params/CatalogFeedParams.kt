package params

import java.math.BigDecimal

data class CatalogFeedParams(
    val id: Long,
    val name: String?,
    val type: String,
    val allowSchedule: Boolean,
    val price: BigDecimal?,
    val siteId: Long,
    val pageSize: Int = 20,
    val page: Int = 0,
)
