/*
 * Names a client by site and id, with an optional token.
 */
package params

data class ClientParams(
    val siteId: Int,
    val id: String,
    val token: String?
)
