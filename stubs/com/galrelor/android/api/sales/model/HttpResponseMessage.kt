// Stand-in for the maker's Connect SDK (not served by any registry): a sales model type.
package com.galrelor.android.api.sales.model

/**
 * The sales API's answer to a cart or checkout command (abandon, checkout); no caller of the app reads it.
 */
class HttpResponseMessage
