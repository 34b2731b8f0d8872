// Stand-in for the maker's Connect SDK (not served by any registry): a sales cart model type.
package com.galrelor.android.api.sales.model.pos.cart

/**
 * Why a cart is abandoned; the app abandons none through the sales API.
 */
enum class CartAbandonReason
