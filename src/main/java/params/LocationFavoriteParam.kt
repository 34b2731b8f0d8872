/*
 * Pairs a location id with a favorited flag in one parameter.
 */
package params

data class LocationFavoriteParam(
    val id: Long,
    val isFavorited: Boolean
)
