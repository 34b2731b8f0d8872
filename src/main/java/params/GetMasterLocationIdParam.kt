/*
 * Carries a site id and a location id together as one parameter.
 */
package params

data class GetMasterLocationIdParam(
    val siteId: Int,
    val locationId: Int
)
