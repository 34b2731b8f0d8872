// Stand-in for the maker's Connect SDK (not served by any registry): a domain model type.
package com.galrelor.domain

/**
 * A site the user is a client of.
 */
data class UserSite(
    val id: Long,
    val siteId: Int,
    val siteName: String,
    val siteClientId: Int,
)
