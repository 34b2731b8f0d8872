package com.galrelor.android.api.sales.model.pos

/**
 * A checkout of the cart; the app checks out none through the sales API.
 */
class ConsumerCheckoutRequest
