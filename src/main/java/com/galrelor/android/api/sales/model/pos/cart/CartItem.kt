package com.galrelor.android.api.sales.model.pos.cart

/**
 * A catalog item in the cart; the app reads none of its fields.
 */
class CartItem
