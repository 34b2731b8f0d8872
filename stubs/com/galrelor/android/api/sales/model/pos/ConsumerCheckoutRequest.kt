// Stand-in for the maker's Connect SDK (not served by any registry): a sales point-of-sale model type.
package com.galrelor.android.api.sales.model.pos

/**
 * A checkout of the cart; the app checks out none through the sales API.
 */
class ConsumerCheckoutRequest
