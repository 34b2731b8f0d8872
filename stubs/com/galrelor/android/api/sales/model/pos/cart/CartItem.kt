// Stand-in for the maker's Connect SDK (not served by any registry): a sales cart model type.
package com.galrelor.android.api.sales.model.pos.cart

/**
 * A catalog item in the cart; the app reads none of its fields.
 */
class CartItem
