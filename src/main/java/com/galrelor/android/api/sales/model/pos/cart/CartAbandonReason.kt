package com.galrelor.android.api.sales.model.pos.cart

/**
 * Why a cart is abandoned; the app abandons none through the sales API.
 */
enum class CartAbandonReason
