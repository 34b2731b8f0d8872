/*
 * A site id with an optional start date, end date and locale.
 */
package params

data class LocationSearchParams(
    val siteId: Int,
    val startDate: String?,
    val endDate: String?,
    val locale: String? = null,
)
