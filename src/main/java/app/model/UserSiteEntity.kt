/*
 * Immutable value holding an id, a site's id and name, and a site client id.
 */
package app.model

data class UserSiteEntity(val id: Long,
                          val siteId: Int,
                          val siteName: String,
                          val siteClientId: Int)
