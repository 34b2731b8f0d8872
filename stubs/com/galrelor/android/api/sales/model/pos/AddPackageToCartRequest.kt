// Stand-in for the maker's Connect SDK (not served by any registry): a sales point-of-sale model type.
package com.galrelor.android.api.sales.model.pos

/**
 * A package to put in the cart; the app puts none (the sales API refuses the call).
 */
class AddPackageToCartRequest
