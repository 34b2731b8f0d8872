// Stand-in for the maker's Connect SDK (not served by any registry): a sales payments model type.
package com.galrelor.android.api.sales.model.payments

/**
 * A card that the user has stored with the back end.
 */
data class BillingInfoItem(
    val id: Long,
    val cardType: String,
    val lastFour: String,
)
