/*
 * A flat record of a location, its site and location ids, and a favorite flag.
 */
package app.model

data class WapLocationEntity(
    val id: Long,
    val locationName: String,
    val country: String,
    val city: String,
    val state: String,
    val siteId: Long,
    val locationId: Long,
    val isFavorite: Boolean
)
