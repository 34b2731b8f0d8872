package app.request

/**
 * Request for the client profile of a user at a site
 */
data class ClientRequest(
    val siteId: Int,
    val clientId: String,
    val token: String? = null
)
