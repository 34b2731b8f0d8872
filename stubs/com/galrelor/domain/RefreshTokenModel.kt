// Stand-in for the maker's Connect SDK (not served by any registry): a domain model type.
package com.galrelor.domain

/**
 * Form fields of a refresh-token grant request.
 */
data class RefreshTokenModel(
    val scope: String,
    val grant_type: String,
    val refresh_token: String,
)
