package app.api.model

/**
 * A membership or pass of a client, as the client API returns it.
 */
data class MembershipDto(
    val id: Long? = null,
    val productId: Long? = null,
    val name: String? = null,
    val expirationDate: String? = null,
    val activatedDate: String? = null,
    val paymentDate: String? = null,
    val isUnlimited: Boolean? = null,
    val remaining: Int? = null,
    val totalCount: Int? = null,
    val programId: Int? = null,
    val programType: String? = null,
    val siteName: String? = null,
    val siteId: Long? = null,
    val clientId: Long? = null,
)
