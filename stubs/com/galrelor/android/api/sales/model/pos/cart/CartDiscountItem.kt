// Stand-in for the maker's Connect SDK (not served by any registry): a sales cart model type.
package com.galrelor.android.api.sales.model.pos.cart

/**
 * A promo code applied to the cart; the app applies none through the sales API.
 */
class CartDiscountItem
