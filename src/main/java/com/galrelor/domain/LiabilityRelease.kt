package com.galrelor.domain

/**
 * A site's liability waiver and whether consumers must accept it.
 */
data class LiabilityRelease(
    val isRequireInConsumerMode: Boolean,
    val text: String?,
)
