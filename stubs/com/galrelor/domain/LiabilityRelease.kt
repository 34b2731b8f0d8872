// Stand-in for the maker's Connect SDK (not served by any registry): a domain model type.
package com.galrelor.domain

/**
 * A site's liability waiver and whether consumers must accept it.
 */
data class LiabilityRelease(
    val isRequireInConsumerMode: Boolean,
    val text: String?,
)
