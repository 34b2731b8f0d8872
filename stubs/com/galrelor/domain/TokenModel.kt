// Stand-in for the maker's Connect SDK (not served by any registry): a domain model type.
package com.galrelor.domain

/**
 * Form fields of a password grant token request.
 */
data class TokenModel(
    val username: String,
    val password: String,
    val scope: String,
    val grant_type: String,
)
